/*
 * Shows the recently played links in a list and lets the user stream a typed link or one picked
 * from that list, through MainViewModel. A non-blank typed link is added to recents and then
 * opened in PlayerActivity as the intent's data. Tapping a row opens that row's title as the link,
 * and a long press asks the view model to remove it. The adapter is refilled whenever the view
 * model's items LiveData changes.
 */
package net.ixvovio.android.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_main.*
import net.ixvovio.android.R
import net.ixvovio.android.adapter.RecentlyPlayedAdapter
import net.ixvovio.android.databinding.ActivityMainBinding
import net.ixvovio.android.viewModels.MainViewModel
import studio.zaldafen.commons.messages.AlertMessage
import studio.zaldafen.commons.utils.addOnItemClickListener
import studio.zaldafen.commons.utils.addOnItemLongClickListener

class MainActivity : AppCompatActivity() {

    private val viewModel by viewModels<MainViewModel>()

    private lateinit var binding: ActivityMainBinding

    private lateinit var adapter: RecentlyPlayedAdapter

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets the binding observe LiveData in the layout and refresh
        // views when it changes.
        binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main).apply {

            model = viewModel

            lifecycleOwner = this@MainActivity

        }

        // setup must run first, because listeners registers an observer that uses the lateinit
        // adapter, which would throw if it were still unset.
        setup()
        listeners()
    }

    private fun setup()
    {
        adapter = RecentlyPlayedAdapter()
        recentsRecycler.adapter = adapter

        // Shows whatever items are already loaded; the value may still be null, and the observer
        // fills the list later.
        adapter.submitList(viewModel.items.value)
    }

    private fun listeners()
    {
        /*
        Set onClickListener for recentsRecycler
         */
        recentsRecycler.addOnItemClickListener(action = { position, _ ->

            val link = viewModel.items.value?.get(position)?.title ?: ""
            playLink(link)
        })

        /*
        Set onLongClickListener for recentsRecycler
         */
        recentsRecycler.addOnItemLongClickListener(action = { position, _ ->

            viewModel.removeItemAtIndex(position)

        })

        /*
        Observe change on live data items
         */
        viewModel.items.observe(this, Observer {

            // Submits a fresh copy, because ListAdapter ignores a submit of the very list instance
            // it already holds.
            adapter.submitList(it.toMutableList())

        })

        viewModel.alertEvent.setEventReceiver(this, object : AlertMessage
        {
            override fun alert(message: String) { }
            override fun alert(title: Int, message: Int) { }

        })

        streamBtn.setOnClickListener {

            // Whitespace-only input is ignored, so nothing is stored or played.
            if(linkEt.text.toString().trim() == "") return@setOnClickListener

            viewModel.addToRecents(linkEt.text.toString().trim())

            playLink(linkEt.text.toString().trim())
        }
    }

    fun playLink(link: String)
    {
        // Uri.parse does not validate, so any text reaches PlayerActivity as the intent data.
        startActivity(Intent(this, PlayerActivity::class.java).setData(Uri.parse(link)))
    }
}
