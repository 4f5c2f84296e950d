/*
 * Holds one team member's record as mutable properties that all default to null, so an instance
 * can be built with any subset of fields.
 */
package com.calbevik.common.model

/**
 * Equality, hashCode and copy compare all nineteen properties, including the untyped Any? ones.
 */
data class BaseTeamMember(
    var avator: String? = null,
    var baseTeamInfo: Any? = null,
    var createBy: Any? = null,
    var createTime: String? = null,
    var id: Int? = null,
    var memberGrade: Int? = null,
    var nickName: String? = null,
    var num: Int? = null,
    var packageName: Any? = null,
    var pageNum: Any? = null,
    var pageSize: Any? = null,
    var params: Any? = null,
    var queryParams: Any? = null,
    var remark: Any? = null,
    var teamId: Int? = null,
    var teamLeader: Int? = null,
    var updateBy: Any? = null,
    var updateTime: String? = null,
    var userId: Int? = null
)
