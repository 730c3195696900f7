package com.cylelio.sectionspresentationcompose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.CircleTheme
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.ComponentCreator
import com.cylelio.sectionspresentationcompose.di.SectionsComposeComponent
import com.cylelio.systemevents.SystemGlobalEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/**
 * Use the [SectionsComposeFragment.newInstance] factory method to
 * create an instance of this fragment with pageEntityId and pageType parameters.
 */
class SectionsComposeFragment : Fragment() {

    /**
     * Filled in by component.inject in onAttach, before onCreateView reads it.
     */
    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy so the factory is read only after injection; touching sectionsVM before onAttach throws
     * because the lateinit factory is unset.
     */
    internal val sectionsVM: SectionsComposeVM by lazy {
        ViewModelProvider(this, viewModelFactory)[SectionsComposeVM::class.java]
    }

    internal val pageId: String?
        get() = arguments?.getString(ARG_PAGE_ENTITY_ID)

    /**
     * Throws if the page type argument is absent or matches no constant name.
     */
    internal val pageType: CircleConstants.TargetPageType
        get() = CircleConstants.TargetPageType.valueOf(arguments?.getString(ARG_PAGE_TYPE)!!)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireActivity()).apply {
            // Disposes the composition with the view's lifecycle, so it ends with the view rather
            // than with the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                CircleTheme {
                    SectionsComposeContent(fragment = this@SectionsComposeFragment)
                }
            }

            // Runs on every view creation, so the sections reload when the view is recreated.
            sectionsVM.getSections(pageType, pageId = pageId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addAddressListener()
    }

    // Reloads the sections whenever the location changes
    private fun addAddressListener() {
        // Runs only while at least STARTED, suspending otherwise. collectLatest cancels an
        // unfinished reload when a newer location event arrives.
        lifecycleScope.launchWhenStarted {
            SystemGlobalEvents.LOCATION_CHANGED
                .collectLatest {
                    sectionsVM.getSections(pageType, pageId = pageId)
                }
        }
    }

    companion object {
        private const val ARG_PAGE_ENTITY_ID = "page_entity_id"
        private const val ARG_PAGE_TYPE = "page_type"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param pageEntityId The identifier for the page.
         * @param pageType The type of the page.
         * @return A new instance of fragment SectionsComposeFragment.
         */
        fun newInstance(
            pageEntityId: String? = null,
            pageType: CircleConstants.TargetPageType
        ): SectionsComposeFragment {
            val fragment = SectionsComposeFragment()
            val args = Bundle().apply {
                // A null id is stored as-is and read back as null by pageId.
                putString(ARG_PAGE_ENTITY_ID, pageEntityId)
                putString(ARG_PAGE_TYPE, pageType.type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement ComponentCreator or the cast throws; injection must
        // finish before sectionsVM is first used.
        val application = requireActivity().application
        val component: SectionsComposeComponent =
            (application as ComponentCreator).createComponent()
        component.inject(this)
    }
}
