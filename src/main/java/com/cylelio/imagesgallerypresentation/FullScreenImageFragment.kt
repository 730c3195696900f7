/*
 * Displays one gallery image full screen. newInstance stores the URL in the arguments bundle,
 * onCreateView inflates the layout, and onViewCreated loads the URL into the image view through
 * showImage.
 */
package com.cylelio.imagesgallerypresentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cylelio.cui.utils.showImage
import com.cylelio.imagesgallerypresentation.databinding.FullscreenImageFragmentLayoutBinding

class FullScreenImageFragment : Fragment() {
    private var _binding: FullscreenImageFragmentLayoutBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FullscreenImageFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
    }

    private fun loadImage() {
        // The URL is read from the arguments, which are kept when the fragment is re-created. A
        // missing argument passes null to showImage.
        binding.productImage.showImage(arguments?.getString(IMAGE_URL))
    }

    companion object {
        private const val IMAGE_URL = "url"
        fun newInstance(url: String): FullScreenImageFragment {
            val fullScreenImageFragment = FullScreenImageFragment()
            val args = Bundle()
            args.putString(IMAGE_URL, url)
            fullScreenImageFragment.arguments = args
            return fullScreenImageFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view be freed while the FragmentManager keeps the
        // fragment instance.
        _binding = null
    }
}
