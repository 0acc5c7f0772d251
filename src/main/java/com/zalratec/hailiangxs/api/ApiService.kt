/*
 * Builds every server call as a cold Observable from one generic post helper, and each caller
 * subscribes to get the Gson-parsed response. One OkHttpClient, one Gson and the single instance
 * are shared by every call, so all requests go through the same client.
 */
package com.zalratec.hailiangxs.api

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.zalratec.hailiangxs.Constant
import com.zalratec.hailiangxs.bean.Base
import com.zalratec.hailiangxs.bean.BannerResp
import com.zalratec.hailiangxs.bean.BookResp
import com.zalratec.hailiangxs.bean.Books
import com.zalratec.hailiangxs.bean.CommentResp
import com.zalratec.hailiangxs.bean.UserResp
import com.zalratec.hailiangxs.manager.UserManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.schedulers.Schedulers

/**
 * The app's server calls: each posts a form, with the user's token, to Constant.BASE_URL off the
 * main thread and hands the parsed answer on the main thread.
 */
class ApiService private constructor() {

    private val client = OkHttpClient()
    private val gson = Gson()
    /**
     * Posts each action to a Handler on the main looper, so observeOn delivers onNext, onError and
     * onCompleted on the UI thread.
     */
    private val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

    /**
     * Nothing runs until subscribe, and each subscription builds and executes its own request on
     * an io thread. Params with a null value are left out and other values are sent as toString.
     * For example, "star" to null sends no star field, while "hot" to 1 sends hot=1.
     */
    private fun <T> post(path: String, type: Class<T>, vararg params: Pair<String, Any?>): Observable<T> =
        Observable.fromCallable {
            val form = FormBody.Builder()
            // The token field is added only while one is stored, so calls made before login go out
            // without it.
            UserManager.getToken()?.let { form.add("token", it) }
            for ((key, value) in params) value?.let { form.add(key, it.toString()) }
            val request = Request.Builder().url(Constant.BASE_URL + path).post(form.build()).build()
            // execute blocks the io thread, and use closes the response once Gson has read the
            // body. A network error, a null body or unparsable JSON throws, and the Observable
            // reports it through onError.
            client.newCall(request).execute().use { gson.fromJson(it.body()!!.charStream(), type) }
        }.subscribeOn(Schedulers.io()).observeOn(mainThread)

    fun getBannerList() = post("banner/list", BannerResp::class.java)

    fun adReport(type: Int, position: Int, platform: Int, adType: Int) =
        post("ad/report", Base::class.java, "type" to type, "position" to position, "platform" to platform, "ad_type" to adType)

    fun getShuJiaCommend() = post("book/commend", BookResp::class.java)

    fun getBookInfo(bookId: Int) = post("book/info", BookResp::class.java, "book_id" to bookId)

    // type 1: 猜你喜欢, 2: 大家都在看
    fun getRecommendBooks(bookId: Int, type: Int) = post("book/recommend", Books::class.java, "book_id" to bookId, "type" to type)

    /**
     * Each map entry becomes one form field; the spread hands the pairs to the vararg.
     */
    fun submitReport(map: Map<String, String>) = post("book/report", Base::class.java, *map.toList().toTypedArray())

    fun login(phone: String, password: String) = post("user/login", UserResp::class.java, "phone" to phone, "password" to password)

    // hot: the 3 most liked comments, else all of them, newest first
    fun getComments(bookId: Int, hot: Boolean) = post("comment/list", CommentResp::class.java, "book_id" to bookId, "hot" to if (hot) 1 else 0)

    fun agreeComment(bookId: Int, commentId: Int) = post("comment/agree", Base::class.java, "book_id" to bookId, "comment_id" to commentId)

    // a reply names the comment and, when it answers a reply, that reply's author
    fun sendComment(bookId: Int, content: String, star: Int?, commentId: Int?, beUserId: Int?, beNickname: String?) =
        post("comment/send", Base::class.java, "book_id" to bookId, "content" to content, "star" to star,
            "comment_id" to commentId, "be_user_id" to beUserId, "be_nickname" to beNickname)

    companion object {
        // Created with the companion, so every caller shares this one instance.
        private val instance = ApiService()

        fun getInstance() = instance
    }
}
