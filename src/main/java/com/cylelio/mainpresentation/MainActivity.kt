package com.cylelio.mainpresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.velrivex.homelanding.home
import com.velrivex.homelanding.navigateToHome
import com.cylelio.common.ViewModelFactory
import com.cylelio.myaccountpresentation.navigateToProfile
import com.cylelio.myaccountpresentation.profile
import com.cylelio.orderhistorypresentation.orderHistory
import com.cylelio.searchpresentation.searchscreen.navigation.navigateSingleStoreLandingSearch
import com.cylelio.searchpresentation.searchscreen.navigation.singleStoreLandingSearch
import javax.inject.Inject

class MainActivity : BaseActivity() {
    /**
     * Must be set before onCreate reaches setContent. Reading this lateinit earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val controller = rememberNavController()
            // viewModel() scopes the instance to this activity, so it survives recomposition and
            // configuration changes.
            val viewModel: MainViewModel = viewModel(factory = viewModelFactory)
            val state by viewModel.state.collectAsState()

            // A null eta reaches home as 0.
            MainNavHost(Modifier, controller, state.eta ?: 0)
        }
    }
}

@Composable
private fun MainNavHost(modifier: Modifier, navController: NavHostController, eta: Int) {
    // The start route must match a destination registered in this graph, or NavHost throws when
    // building it.
    NavHost(navController = navController, startDestination = "homeLanding", modifier = modifier) {
        home(
            eta,
            { navController.navigateToProfile() },
            { navController.navigateSingleStoreLandingSearch() }
        )
        // Leaving search and profile both go to home.
        singleStoreLandingSearch { navController.navigateToHome() }
        orderHistory()
        profile { navController.navigateToHome() }
    }
}
