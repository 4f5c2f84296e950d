/*
 * Carries one flag, isRefresh, which is false unless set.
 */
package com.calbevik.common.model

data class EventData(val isRefresh: Boolean = false)
