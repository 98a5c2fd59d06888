package com.telsanex.avengers.slideshow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import unnamed.ActivitySlideshowBinding
import unnamed.BaseActivity
import androidx.viewbinding.ViewBinding
import unnamed.RecommendationClicked
import unnamed.SlideShowLite
import unnamed.SlideshowFragmentFactory

class SlideshowActivity : BaseActivity(1), RecommendationClicked {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added on first creation only; after recreation the fragment manager restores the
        // fragment it already holds.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                (binding as ActivitySlideshowBinding).container.id,
                SlideshowFragmentFactory.newInstance(
                    intent?.extras?.getString("id"),
                    intent?.extras?.getInt("public_id"),
                    intent?.extras?.getString("url"),
                    intent?.extras?.getInt("at_index") ?: SlideshowFragment.DEFAULT_INDEX
                )
            )
        }
    }

    override fun inflateBinding(): ViewBinding = ActivitySlideshowBinding.inflate(layoutInflater)

    /** A recommendation after the last slide opens that slideshow. */
    override fun onRecommendationClicked(slideshow: SlideShowLite) {
        startActivity(newIntent(this, slideshow.id, null, null, 0))
    }
}

/** The slideshow screen for a slideshow's id, public id or url, opened at slide [atIndex]. */
fun newIntent(context: Context, id: String?, publicId: Int?, url: String?, atIndex: Int): Intent =
    Intent(context, SlideshowActivity::class.java)
        .putExtra("id", id).putExtra("public_id", publicId).putExtra("url", url).putExtra("at_index", atIndex)
