/*
 * A stateless marker type that declares no fields, parameters or members.
 */
package com.zalratec.hailiangxs.bean

class CheckSignStatus
