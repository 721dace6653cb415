/*
 * Declares the account contract that callers use through this interface alone. Synchronous getters
 * read the current user and ids. fetchUserInfo refreshes that user through a ConfigCallback.
 * authorize, login and bindAccount report back later, through a ResultCallback3 or a pair of
 * Volley listeners.
 */
package com.syvetor.basis.componentprovider.account

import android.content.Context
import org.json.JSONObject
import unnamed.AdResult
import unnamed.ConfigCallback
import com.android.volley.Response
import unnamed.ResultCallback3
import unnamed.UserInfo2

/**
 * 用户与账号
 */
interface IAccountService {

    fun getUserInfo(): UserInfo2?

    fun getUserId(): String?

    fun getBindPhone(): String?

    fun getAccountInfo(): AccountInfo

    fun fetchUserInfo(callback: ConfigCallback?)

    fun fetchUserInfo(callback: ConfigCallback?, useCache: Boolean)

    fun authorize(context: Context, callback: ResultCallback3)

    fun login(
        result: AdResult,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    )

    fun bindAccount(
        result: AdResult,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    )

    /**
     * 账号信息
     */
    class AccountInfo(private val id: String?) {
        // Returns the id given at construction, unchanged and possibly null; the class has no
        // setter.
        fun getId(): String? = id
    }
}
