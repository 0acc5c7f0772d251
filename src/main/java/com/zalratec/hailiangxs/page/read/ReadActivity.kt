/*
 * Shows a book's reading screen from intent extras and offers a report dialog. The book arrives as
 * a Serializable extra and the chapter as an int that defaults to 1. Tapping the report text opens
 * a list of four report kinds.
 */
package com.zalratec.hailiangxs.page.read

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.bean.Books
import com.zalratec.hailiangxs.utils.ReportTypeClickListener

class ReadActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read)
        // The screen expects the book extra that start puts in; without it the cast throws.
        val book = intent.getSerializableExtra("book") as Books.Book
        findViewById<TextView>(R.id.tv_book_name).text = book.book_name
        findViewById<TextView>(R.id.tv_chapter).text = "第${intent.getIntExtra("chapter", 1)}章"
        findViewById<TextView>(R.id.tv_report).setOnClickListener { showReport() }
    }

    private fun showReport() {
        val types = LinearLayout(this)
        types.orientation = LinearLayout.VERTICAL
        val dialog = AlertDialog.Builder(this).setTitle("报错").setView(types).create()
        listOf("错别字", "内容错乱", "章节缺失", "其他").forEachIndexed { i, name ->
            types.addView(TextView(this).apply {
                text = name
                setPadding(48, 24, 48, 24)
                // Each kind gets its one-based index as text, for example "2" for 内容错乱, handed to
                // the click listener together with the dialog.
                setOnClickListener(ReportTypeClickListener(dialog, "${i + 1}"))
            })
        }
        dialog.show()
    }

    companion object {
        fun start(activity: Activity, book: Books.Book, chapter: Int, from: String) {
            activity.startActivity(Intent(activity, ReadActivity::class.java).putExtra("book", book).putExtra("chapter", chapter).putExtra("from", from))
        }
    }
}
