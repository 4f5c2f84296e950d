/*
 * A callback interface with one success method that does nothing unless overridden.
 */
package com.calbevik.common.myinterface

interface LoginSuccess {
    fun success() {}
}
