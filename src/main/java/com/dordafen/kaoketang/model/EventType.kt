package com.dordafen.kaoketang.model

/** Posted when the user comes back from VipActivity after a reward video: go on to the screen asked for. */
class EventType
