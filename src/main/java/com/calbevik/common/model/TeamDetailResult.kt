/*
 * Holds one team's details as a mutable record whose every property is nullable and defaults to
 * null, so an instance can be built empty and filled in later.
 */
package com.calbevik.common.model

/**
 * Several fields are typed Any?, and the member list can itself be null or hold null entries, so
 * callers must check both.
 */
data class TeamDetailResult(
    var appId: Any? = null,
    var baseTeamMemberList: List<BaseTeamMember?>? = null,
    var createBy: Any? = null,
    var createTime: String? = null,
    var createUserId: Any? = null,
    var id: Int? = null,
    var ids: Any? = null,
    var isVip: Int? = null,
    var num: Any? = null,
    var packageName: Any? = null,
    var queryParams: Any? = null,
    var remark: Any? = null,
    var status: Int? = null,
    var teamGrade: Int? = null,
    var teamName: String? = null,
    var teamPhoto: String? = null,
    var teamSlogan: String? = null,
    var updateBy: Any? = null,
    var updateTime: String? = null
)
