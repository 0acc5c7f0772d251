/*
 * Login response; its User carries the token that UserManager stores.
 */
package com.zalratec.hailiangxs.bean

class UserResp(var result: User? = null) : Base() {

    class User(var user_id: Int? = null, var nickname: String? = null, var token: String? = null)
}
