// Stand-in for the app's API server, which can't be had: a small working replacement on 127.0.0.1
// at the port of Constant.BASE_URL. It keeps its state in memory, seeded from seed.json, answers
// each call of ApiService from that state, and serves every picture as pic.png.
package com.zalratec.hailiangxs.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.zalratec.hailiangxs.Constant
import com.zalratec.hailiangxs.bean.BannerInfo
import com.zalratec.hailiangxs.bean.Books
import com.zalratec.hailiangxs.bean.Comment
import com.zalratec.hailiangxs.bean.SubComment
import com.zalratec.hailiangxs.bean.UserResp
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

class ApiServer {

    private class Seed(val books: MutableList<Books.Book>, val banners: MutableList<BannerInfo>)

    private val gson = Gson()
    private val seed = gson.fromJson(File("stubs/server/seed.json").readText(), Seed::class.java)
    val books = seed.books
    val banners = seed.banners
    // each book's comments, newest first
    val comments = HashMap<Int, MutableList<Comment>>()
    // ad reports counted by "type-position"
    val adReports = HashMap<String, Int>()
    val reports = mutableListOf<String>()
    // users by phone, with their password
    private val users = HashMap<String, Pair<String, UserResp.User>>()
    // "commentId-userId" of each like
    private val agrees = HashSet<String>()
    private var nextId = 1
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", URI(Constant.BASE_URL).port), 0)

    init {
        books.forEach { it.book_cover = Constant.BASE_URL + it.book_cover }
        banners.forEach { it.banner_pic = Constant.BASE_URL + it.banner_pic }
        http.createContext("/") { exchange ->
            val path = exchange.requestURI.path.substring(1)
            val body = if (path.startsWith("pic/")) {
                File("stubs/server/pic.png").readBytes()
            } else {
                gson.toJson(answer(path, form(exchange.requestBody.readBytes().decodeToString()))).toByteArray()
            }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun form(body: String) = body.split("&").filter { it.isNotEmpty() }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun ok(result: Any? = null) = mapOf("code" to 200, "result" to result)

    private fun fail(code: Int, msg: String) = mapOf("code" to code, "msg" to msg)

    @Synchronized
    private fun answer(path: String, p: Map<String, String>): Map<String, Any?> {
        val user = users.values.map { it.second }.find { it.token == p["token"] }
        val bookId = p["book_id"]?.toInt()
        val book = books.find { it.book_id == bookId }
        val comment = comments[bookId]?.find { it.id == p["comment_id"]?.toInt() }
        return when (path) {
            "banner/list" -> ok(banners)
            "ad/report" -> ok().also { adReports.merge("${p["type"]}-${p["position"]}", 1, Int::plus) }
            "book/commend" -> ok(books.randomOrNull())
            "book/info" -> if (book == null) fail(404, "书籍不存在") else ok(book)
            // type 1: the book's category, 2: every other book
            "book/recommend" -> ok(books.filter { it !== book && (p["type"] == "2" || it.category_category == book?.category_category) })
            "book/report" -> ok().also { reports.add(p.getValue("w_type")) }
            "user/login" -> {
                val phone = p.getValue("phone")
                val (password, found) = users.getOrPut(phone) {
                    p.getValue("password") to UserResp.User(users.size + 1, "读者" + phone.takeLast(4), UUID.randomUUID().toString())
                }
                if (password == p["password"]) ok(found) else fail(400, "密码错误")
            }
            "comment/list" -> {
                val list = comments[bookId].orEmpty()
                // whether the user likes each comment; unknown without a user
                list.forEach { it.is_agree = user?.run { if ("${it.id}-$user_id" in agrees) 1 else 0 } }
                ok(if (p["hot"] == "1") list.sortedByDescending { it.agree_num ?: 0 }.take(3) else list)
            }
            "comment/agree" -> when {
                user == null -> fail(401, "请先登录")
                comment == null -> fail(404, "评论不存在")
                !agrees.add("${comment.id}-${user.user_id}") -> fail(400, "已经赞过了")
                else -> ok().also { comment.agree_num = (comment.agree_num ?: 0) + 1 }
            }
            "comment/send" -> {
                val content = p["content"].orEmpty().trim()
                when {
                    user == null -> fail(401, "请先登录")
                    book == null -> fail(404, "书籍不存在")
                    content.isEmpty() -> fail(400, "内容不能为空")
                    p["comment_id"] == null -> ok().also {
                        comments.getOrPut(bookId!!) { mutableListOf() }.add(0, Comment(nextId++, user.user_id, user.nickname, null,
                            content, LocalDate.now().toString(), p["star"]?.toInt(), 0, 0, mutableListOf()))
                    }
                    comment == null -> fail(404, "评论不存在")
                    // the reply names whom it answers only when it answers a reply
                    else -> ok().also {
                        val beNickname = if (p["be_user_id"] == null) null else p["be_nickname"]
                        comment.sub = (comment.sub ?: mutableListOf()).apply { add(SubComment(user.user_id, user.nickname, beNickname, content)) }
                    }
                }
            }
            else -> fail(404, "no such call")
        }
    }
}
