package com.calbevik.common.ad.model

/** One ad slot from getAdvertOaid: name, placement, scene, switch (1 = on) and remark. */
data class AdData(
    var advertName: String? = null,
    var placementId: String? = null,
    var sceneId: String? = null,
    var status: Int = 0,
    var remark: String? = null
)
