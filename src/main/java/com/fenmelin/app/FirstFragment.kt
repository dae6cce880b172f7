/*
 * Runs the home screen: a grid of tiles leading to the jobs, points, RTK, survey, stakeout,
 * import, export and other screens, plus an options menu to connect, disconnect and start or stop
 * corrections. onCreateView builds the binding, registers result launchers on the view model's
 * projectTransfer, may start a one-time reconnect and sizes the grid. onResume starts collectors
 * on the session receiver's connection state inside resumedScope, wires the tile clicks and checks
 * activation, and onPause cancels that scope. Each connection change reaches
 * onReceiverConnectionChanged, which invalidates the menu so onPrepareMenu can swap the connect
 * and disconnect items, and then refreshes the grid. Receiver and project state come from
 * SessionViewModel.getSession(), and longer work is handed to MainViewModel on IO coroutines.
 */
package com.fenmelin.app

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import app.grid.GridAdapter
import app.grid.LifecycleFlowCollector
import app.ntrip.setup.ItemClickListener
import app.session.*
import main.MainViewModel
import geodesy.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.rtk.ConnectionState
import util.ActivityHelper

/**
 * Serves as its own MenuProvider, so the toolbar items are built, prepared and handled by the
 * overrides at the end of this class.
 */
class FirstFragment : BaseFragment(), MenuProvider {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreateView and read by every later callback, so nothing may touch it before
     * the view has been created.
     */
    lateinit var binding: FragmentFirstBinding

    /**
     * The JVM getter is renamed, so Java callers see homeViewModel() rather than the default
     * getter name; getViewModel below gives Kotlin callers the same instance.
     */
    @get:JvmName("homeViewModel")
    private val viewModel: MainViewModel by viewModels()

    fun getViewModel() = viewModel

    /**
     * Attached to the host activity on each resume; onReceiverConnectionChanged detaches it
     * whenever the receiver leaves the CONNECTED state.
     */
    private val helper = ActivityHelper()

    /** Holds the collectors from onResume to onPause, so a view has one set of them at a time. */
    private var resumedScope: CoroutineScope? = null

    /**
     * Holds thirteen rows, each pairing a drawable id with a string id, in the same order as the
     * positions 0 to 12 handled by the grid click listener in onResume.
     */
    val iconTitlePairs = arrayOf(
        arrayOf(R.drawable.main_projects, R.string.home_title_jobs),
        arrayOf(R.drawable.main_points, R.string.home_title_points),
        arrayOf(R.drawable.main_rtk_rover, R.string.home_title_rtkrover),
        arrayOf(R.drawable.main_rtk_base2, R.string.home_title_rtkbase),
        arrayOf(R.drawable.main_survey, R.string.home_title_survey_rtk),
        arrayOf(R.drawable.main_stakeout, R.string.home_title_stakeout),
        arrayOf(R.drawable.main_export, R.string.home_title_export),
        arrayOf(R.drawable.main_import, R.string.home_title_import),
        arrayOf(R.drawable.main_satellite, R.string.home_title_satellites),
        arrayOf(R.drawable.main_position, R.string.home_title_position),
        arrayOf(R.drawable.main_settings, R.string.home_title_settings),
        arrayOf(R.drawable.main_info, R.string.home_title_about),
        arrayOf(R.drawable.main_exit, R.string.home_title_exit),
    )

    /**
     * Evaluated once, on first use; getDefaultAdapter returns null on a device without Bluetooth,
     * and that result picks the branch taken by the connect menu item.
     */
    private val isBluetoothAvailable by lazy { BluetoothAdapter.getDefaultAdapter() != null }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to the container, so the fragment manager adds the root
        // itself.
        val view = inflater.inflate(R.layout.fragment_first, container, false)
        // Builds the exception thrown when a required child is absent, naming the missing id
        // through its resource name so the failing layout can be found.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val button = ViewBindings.findChildViewById<Button>(view, R.id.button_first)
            ?: throw missingView(R.id.button_first)
        val gridView = ViewBindings.findChildViewById<GridView>(view, R.id.gridview)
            ?: throw missingView(R.id.gridview)
        val layoutInfo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutInfo)
            ?: throw missingView(R.id.layoutInfo)
        val navView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.nav_view)
            ?: throw missingView(R.id.nav_view)
        val textVersionJob = ViewBindings.findChildViewById<TextView>(view, R.id.text_version_job)
            ?: throw missingView(R.id.text_version_job)
        val textVersionReceiver = ViewBindings.findChildViewById<TextView>(view, R.id.text_version_receiver)
            ?: throw missingView(R.id.text_version_receiver)
        val textviewFirst = ViewBindings.findChildViewById<TextView>(view, R.id.textview_first)
            ?: throw missingView(R.id.textview_first)
        // The root is cast to ConstraintLayout, so the root element of fragment_first must stay a
        // ConstraintLayout or this cast throws.
        binding = FragmentFirstBinding(view as ConstraintLayout, button, gridView, layoutInfo, navView,
            textVersionJob, textVersionReceiver, textviewFirst)

        // Register the result launchers used by the receiver connection flow
        val context = requireContext()
        // Both launchers are stored on the view model's projectTransfer holder. Registration must
        // happen while the fragment is being created, before it is started, which is why it sits
        // here and not in a click handler.
        val launchers = viewModel.projectTransfer
        // Each callback builds a fresh handler with the same holder and a distinct number, 0 for
        // the import launcher and 1 for the export launcher, so one handler class can serve both.
        launchers.importLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityResultHandler(launchers, 0, this).onActivityResult(result)
        }
        launchers.exportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityResultHandler(launchers, 1, this).onActivityResult(result)
        }
        val receiverManager = SessionViewModel.getSession()
        GeoPoint.fromGeodetic(55.608789, 38.000685, 0.0)
        // Connect automatically once on the first start
        if (viewModel.isFirstStart && receiverManager.receiver.connectionState.value == ConnectionState.DISCONNECTED) {
            viewModel.isFirstStart = false
            // The context was captured above on the main thread; requireContext would throw here
            // if the fragment had been detached by the time the coroutine ran.
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.connectLastReceiver(context)
            }
        }

        // Tied to the view lifecycle, so the provider is removed in onDestroyView and adding it
        // again when a new view is created does not duplicate the menu.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        val orientation = this.resources.configuration.orientation
        // Landscape gets two columns; portrait and an undefined orientation both fall to one
        // column.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.gridview.numColumns = 2
        } else {
            binding.gridview.numColumns = 1
        }

        val adapter = GridAdapter(this, inflater)
        binding.gridview.adapter = adapter

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Everything started here is undone in onPause, so it runs again on each return to this
     * screen, including the activation check at the end.
     */
    override fun onResume() {
        super.onResume()

        // Paired with the detach in onReceiverConnectionChanged.
        helper.attach(requireActivity())

        // Main.immediate lets the collectors write to views directly, and without delay when
        // already on the main thread. The scope is kept so onPause can cancel it; otherwise each
        // resume would stack another set of collectors on the same flows.
        val scope = CoroutineScope(Dispatchers.Main.immediate).also { resumedScope = it }
        scope.launch {
            // Shows the raw enum name of each connection state in the receiver line, for example
            // CONNECTED or DISCONNECTED.
            SessionViewModel.getSession().receiver.connectionState.collect { state ->
                binding.textVersionReceiver.text = state.name
            }
        }

        // Both this collector and the one above observe the same flow, so each state change
        // updates the text and also runs onReceiverConnectionChanged.
        val onStateChanged: (ConnectionState) -> Unit = { state -> onReceiverConnectionChanged(state) }
        val connection = SessionViewModel.getSession().receiver
        scope.launch {
            connection.connectionState.collect { onStateChanged(it) }
        }

        // Once the receiver has told its model and serial, the receiver line shows them.
        scope.launch {
            LifecycleFlowCollector(this@FirstFragment).collect()
        }

        // A null project name leaves the job line empty instead of showing the text "null".
        val version = SessionViewModel.getSession().getProject().jobSettings.projectName
        binding.textVersionJob.text = version ?: ""

        // Replaced on each resume. Position is the tile index in iconTitlePairs order, and the
        // adapter, view and id are only passed along to ItemClickListener.
        binding.gridview.onItemClickListener =
            AdapterView.OnItemClickListener { adapter, v, position, id ->

                when (position) {
                    0 -> {
                        //PROJECTS JOBS
                        findNavController().navigate(R.id.action_FirstFragment_to_JobsFragment)
                    }

                    1 -> {
                        //POINTS TMC
                        if (!viewModel.isJobActive(requireContext())) {
                            CustomDialog.Builder(requireContext())
                                .setTitle(getString(R.string.add_job_title))
                                .setMessage(getString(R.string.add_job_title_message))
                                .setPositiveButton(
                                    getString(R.string.description_back)
                                ) { _, _ -> findNavController().navigate(R.id.action_FirstFragment_to_JobsFragment) }
                                .setUITheme(isDarkMode())
                                .show()
                        } else {
                            findNavController().navigate(R.id.action_FirstFragment_to_PointsFragment)
                        }
                    }

                    2 -> {
                        //RTK ROVER
                        if (!viewModel.isJobActive(requireContext())) {
                            // The Snackbar is anchored to the binding root; its colours are
                            // resolved from resources each time the tile is tapped.
                            binding.root.let {
                                Snackbar.make(
                                    it as View,
                                    getString(R.string.add_job_title_message),
                                    Snackbar.LENGTH_SHORT
                                )
                                    .setAction(
                                        getString(R.string.description_back)
                                    ) { findNavController().navigate(R.id.action_FirstFragment_to_JobsFragment) }
                                    .setBackgroundTint(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newDarkGrayGeo)
                                    )
                                    .setTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newLightWhiteGeo))
                                    .setActionTextColor(ContextCompat.getColor(requireContext(),
                                        R.color.newLightYellowGeo))
                                    .show()
                            }
                        } else {
                            findNavController().navigate(R.id.action_FirstFragment_to_RtkFragment)
                        }
                    }

                    3 -> {
                        //RTK BASE
                        if (!viewModel.isJobActive(requireContext())) {
                            binding.root.let {
                                Snackbar.make(
                                    it as View,
                                    getString(R.string.add_job_title_message),
                                    Snackbar.LENGTH_SHORT
                                )
                                    .setAction(
                                        getString(R.string.description_back)
                                    ) { findNavController().navigate(R.id.action_FirstFragment_to_JobsFragment) }
                                    .setBackgroundTint(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newDarkGrayGeo)
                                    )
                                    .setTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newLightWhiteGeo))
                                    .setActionTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newLightYellowGeo))
                                    .show()
                            }
                        } else {
                            findNavController().navigate(R.id.action_FirstFragment_to_RtkBaseFragment)
                        }
                    }

                    4 -> {
                        //TMC SURVEY
                        if (!viewModel.isJobActive(requireContext())) {
                            binding.root.let {
                                Snackbar.make(
                                    it as View,
                                    getString(R.string.add_job_title_message),
                                    Snackbar.LENGTH_SHORT
                                )
                                    .setAction(
                                        getString(R.string.description_back)
                                    ) { findNavController().navigate(R.id.action_FirstFragment_to_JobsFragment) }
                                    .setBackgroundTint(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newDarkGrayGeo)
                                    )
                                    .setTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newLightWhiteGeo))
                                    .setActionTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newLightYellowGeo))
                                    .show()
                            }
                        } else {
                            findNavController().navigate(R.id.action_FirstFragment_to_RtkStaticFragment)
                        }
                    }

                    5 -> {
                        // STAKEOUT
                        if (!viewModel.isJobActive(requireContext())) {
                            binding.root.let {
                                Snackbar.make(
                                    it as View,
                                    getString(R.string.add_job_title_message),
                                    Snackbar.LENGTH_SHORT
                                )
                                    .setAction(
                                        getString(R.string.description_back)
                                    ) { findNavController().navigate(R.id.action_FirstFragment_to_JobsFragment) }
                                    .setBackgroundTint(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newDarkGrayGeo)
                                    )
                                    .setTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newLightWhiteGeo))
                                    .setActionTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            R.color.newLightYellowGeo))
                                    .show()
                            }
                        } else {
                            findNavController().navigate(R.id.action_FirstFragment_to_StakeoutFragment)
                        }
                    }

                    // Export, import and exit (positions 6, 7 and 12) all go to the same
                    // ItemClickListener built with 2 and this fragment, which receives the click
                    // arguments unchanged and decides from the position.
                    6 -> {
                        // EXPORT
                        ItemClickListener(2, this).onItemClick(adapter, v, position, id)
                    }

                    7 -> {
                        // IMPORT
                        ItemClickListener(2, this).onItemClick(adapter, v, position, id)
                    }

                    8 -> {
                        //SATELLITE
                        findNavController().navigate(R.id.action_FirstFragment_to_SatellitesFragment)
                    }

                    9 -> {
                        //INFO
                        findNavController().navigate(R.id.action_FirstFragment_to_InfoFragment)
                    }

                    10 -> {
                        //SETTINGS
                        findNavController().navigate(R.id.action_FirstFragment_to_SettingsFragment)
                    }

                    11 -> {
                        //ABOUT
                        findNavController().navigate(R.id.action_FirstFragment_to_AboutFragment)
                    }
                    12 -> {
                        // EXIT
                        ItemClickListener(2, this).onItemClick(adapter, v, position, id)

                    }

                    else -> {
                        // Any position outside 0 to 12 falls back to the jobs screen.
                        findNavController().navigate(R.id.action_FirstFragment_to_JobsFragment)
                    }
                }

            }

        // Without an active activation the about screen is opened
        val context = requireContext()
        // The handler state is refreshed before it is read. Only a value of exactly true counts as
        // activated, so false and null both send the user to the about screen, and that happens on
        // every resume until activation succeeds.
        SessionViewModel.getSession().resultHandler.update(context)
        val activated = SessionViewModel.getSession().resultHandler.state.value
        if (activated != true) {
            findNavController().navigate(R.id.action_FirstFragment_to_AboutFragment)
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the text, state and LifecycleFlowCollector collectors started in onResume; the
        // safe call covers a pause before any resume.
        resumedScope?.cancel()
        // Monitoring is started on a new IO scope that this fragment never cancels, so it keeps
        // running after the screen is left.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.startMonitoringJob()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Masks uiMode down to its night bits. A detached fragment yields a null context, which falls
     * into the else branch, so the result is then false, just as for an undefined night mode.
     */
    fun isDarkMode(): Boolean {
        return when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, dark theme is on
                true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is inactive, light theme is on
                false
            }

            else -> {
                // Night mode is undefined, handle accordingly
                false
            }
        }
    }

    /**
     * Called from the resumed collector on the main thread for each connection state. Invalidating
     * the menu makes onPrepareMenu run again, so the connect and disconnect items follow the new
     * state.
     */
    fun onReceiverConnectionChanged(newState: ConnectionState) {
        activity?.invalidateOptionsMenu()
        if (newState == ConnectionState.CONNECTED) {
            // The logger runs on an IO thread, so its update callback posts the menu refresh back
            // to the UI thread; a null activity makes the callback do nothing.
            val onLoggerUpdate = { activity?.runOnUiThread { activity?.invalidateOptionsMenu() } }
            // The job is stored on the view model, so it outlives this fragment's view and can be
            // reached from elsewhere.
            viewModel.loggerJob = CoroutineScope(Dispatchers.IO).launch {
                viewModel.startRecordingRTCMLogger(onLoggerUpdate)
            }

        } else {
            // Every state other than CONNECTED detaches the helper, including intermediate states
            // the enum may define.
            helper.detach(activity, null)
        }

        // Redraws the tiles for the new state. The cast assumes the adapter set in onCreateView is
        // still the one installed on the grid.
        val adapter = binding.gridview.adapter
        (adapter as GridAdapter).notifyDataSetChanged()
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
    }

    /**
     * Runs after each menu invalidation. findItem returns null when the inflated menu lacks an id,
     * hence the null checks.
     */
    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        menu.run {

            val connectItem = findItem(R.id.buttonConnect)
            val disconnectItem = findItem(R.id.buttonDisconnect)

            connectItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            disconnectItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)


            // The two items are always shown with opposite visibility, both driven by
            // isReceiverConnected, so exactly one of them is visible.
            if (connectItem != null) {
                connectItem.isVisible = !viewModel.isReceiverConnected()
            }
            if (disconnectItem != null) {
                disconnectItem.isVisible = viewModel.isReceiverConnected()
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.buttonConnect -> {

                // With no Bluetooth adapter the network connection path is used. The gate is
                // INTERNET and ACCESS_NETWORK_STATE, while the request sent below is the Bluetooth
                // and location set for the running SDK level.
                if (!isBluetoothAvailable) {

                    val hostActivity = requireActivity()
                    val permissions = arrayOf(
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE
                    )
                    var missing = false
                    for (permission in permissions) {
                        if (hostActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            missing = true
                        }
                    }

                    if (missing) {
                        // For SDK 28 and below the set is BLUETOOTH with coarse location, for 31
                        // and above it is BLUETOOTH with CONNECT and SCAN, and for 29 and 30 it is
                        // BLUETOOTH with fine location.
                        val requested = when {
                            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> arrayOf(
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> arrayOf(
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH_SCAN
                            )
                            else -> arrayOf(
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        }
                        // Request code 1 is used on both paths. No navigation happens on this tap;
                        // the user has to tap connect again once permissions are granted.
                        ActivityCompat.requestPermissions(hostActivity, requested, 1)
                        Toast.makeText(context,
                            getString(R.string.permissions_required),
                            Toast.LENGTH_SHORT).show()
                    } else {
                        findNavController().navigate(R.id.action_FirstFragment_to_ConnectionNetworkFragment)
                    }
                } else {

                    val hostActivity = requireActivity()
                    // One missing permission is enough to request the whole required list again
                    // rather than only the missing entries.
                    val permissions = app.connection.BluetoothPermissions.required()
                    var missing = false
                    for (permission in permissions) {
                        if (hostActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            missing = true
                        }
                    }

                    if (missing) {
                        ActivityCompat.requestPermissions(hostActivity, app.connection.BluetoothPermissions.required(), 1)
                        Toast.makeText(context,
                            getString(R.string.permissions_required),
                            Toast.LENGTH_SHORT).show()
                    } else {
                        findNavController().navigate(R.id.action_FirstFragment_to_ConnectionBluetoothFragment)
                    }
                }
                // Returning true marks the item as handled, and this is so whether permission was
                // requested or navigation took place.
                true
            }

            R.id.buttonDisconnect -> {
                // Disconnecting runs off the main thread. The menu changes only later, when the
                // connection state flow reports the new state and onReceiverConnectionChanged
                // invalidates it.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.disconnect()
                }
                true
            }

            R.id.buttonCorrectionsStart -> {
                val context = requireContext()
                val title = context.getString(R.string.string_rtk_start)
                val message = context.getString(R.string.string_corrections_start)
                // The dialog is shown before the coroutine starts and is handed to
                // startRTKCorrections together with the context and this fragment.
                val dialog = showProgressDialog(title, message, null, null)
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.startRTKCorrections(context, dialog, this@FirstFragment)
                }
                true
            }

            R.id.buttonCorrectionsStop -> {
                val context = requireContext()
                val title = context.getString(R.string.string_rtk_stop)
                val message = context.getString(R.string.string_corrections_stop)
                // Unlike the start case, the dialog is not kept here; stopCorrections receives
                // only the fragment.
                showProgressDialog(title, message, null, null)
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.stopCorrections(this@FirstFragment)
                }
                true
            }

            else -> false
        }
    }
}
