/*
 * Talks to a GNSS receiver over a Bluetooth serial socket or a TCP socket with a telnet login,
 * sending text commands and decoding the framed sentences it streams back. connect opens the link,
 * sets connectionState to CONNECTED and starts readLoop on an IO coroutine. readLoop sends
 * identification and periodic status queries, collects bytes in a 4096-byte buffer and hands them
 * to parseStream, which decodes frames through protocolTable and routes them to handleMessage and
 * handleTextSentence. Each command carries a tag, and the names handled in handleTextSentence
 * match those tags, so answers update shared fields such as receiverModel, uhfState and tcpclMode,
 * which the setup routines poll. Results build up in solutionState and statusState and are
 * published as copies through the StateFlows; sendCommand drops everything unless the state is
 * CONNECTED.
 */
package app.rtk

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import app.antenna.AntennaDatabase
import app.connection.ConnectionMessageListener
import app.connection.ConnectionReadyProvider
import app.connection.NetworkConnectRunnable
import storage.AppStorageLocation
import app.gps.CountSentence
import app.gps.DataLinkSentence
import app.gps.DopSentence
import app.gps.EndSentence
import app.gps.ErrorSentence
import app.gps.GpsSentence
import app.gps.PlatformStatusSentence
import app.gps.PositionSentence
import app.gps.RoutePoint
import app.gps.SatelliteVehicleSentence
import app.gps.SatelliteInfo
import app.gps.SatelliteListSentence
import app.gps.SatelliteSystemSentence
import app.gps.SegmentSentence
import app.gps.TextSentence
import com.fenmelin.app.R
import com.selmero.connection.ConnectionBluetoothFragment
import com.selmero.connection.ConnectionNetworkFragment
import coordinates.SurveyPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketException
import java.util.Locale
import java.util.UUID

/**
 * Holds one receiver link at a time. Its flows are what other code collects, and its plain mutable
 * fields are the answers the setup routines poll.
 */
class RtkReceiver(
    antennaDB: AntennaDatabase,
    var storage: AppStorageLocation?
) {
    /**
     * connect moves this from DISCONNECTED to CONNECTING to CONNECTED, and close always sets
     * DISCONNECTED. sendCommand reads it as the gate for every outgoing command.
     */
    val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * Receives a copy of solutionState each time an end sentence ("||") arrives, so collectors
     * never share the mutable accumulator.
     */
    val solutionFlow = MutableStateFlow(SurveyResult())
    /**
     * The readLoop coroutine. connect cancels any earlier one before launching, so an older loop
     * is told to stop before a new one starts reading.
     */
    private var connectJob: Job? = null
    /**
     * Checked by readLoop on every pass. close sets it so the loop ends even where cancelling the
     * job has not yet taken effect, and readLoop clears it on start.
     */
    private var stopped = false

    /**
     * Each entry pairs the two header characters of a frame with the sentence object that decodes
     * it. parseStream tries the entries in this order, and the same instance is reused for every
     * matching frame.
     */
    private val protocolTable = arrayOf(
        ProtocolEntry('R', 'E', TextSentence()),
        ProtocolEntry('E', 'R', ErrorSentence()),
        ProtocolEntry('~', '~', CountSentence()),
        ProtocolEntry('P', 'G', PositionSentence()),
        ProtocolEntry('S', 'G', SegmentSentence()),
        ProtocolEntry('D', 'P', DopSentence()),
        ProtocolEntry('P', 'S', PlatformStatusSentence()),
        ProtocolEntry('|', '|', EndSentence()),
        ProtocolEntry('D', 'L', DataLinkSentence()),
        ProtocolEntry('G', 'S', SatelliteSystemSentence(2)),
        ProtocolEntry('N', 'S', SatelliteSystemSentence(3)),
        ProtocolEntry('E', 'S', SatelliteSystemSentence(1)),
        ProtocolEntry('W', 'S', SatelliteSystemSentence(5)),
        ProtocolEntry('Q', 'S', SatelliteSystemSentence(4)),
        ProtocolEntry('C', 'S', SatelliteSystemSentence(0)),
        ProtocolEntry('S', 'X', SatelliteListSentence())
    )
    /**
     * Mutable accumulator filled field by field from PG, SG, DP, PS and ~~ sentences and marked
     * valid on the end sentence. Only copies leave through solutionFlow.
     */
    val solutionState = SurveyResult(false)
    /**
     * Status-bar accumulator fed by sentences and by tagged text answers. Copies go out through
     * statusFlow on DL, on the end sentence and on the STATUSBARDATA answer.
     */
    private val statusState = StatusBarData()
    val statusFlow = MutableStateFlow(StatusBarData())

    /**
     * Set only after an RFCOMM connect succeeds, and cleared by close.
     */
    var bluetoothSocket: BluetoothSocket? = null
        private set
    var tcpSocket: Socket? = null
        private set
    /**
     * The streams of whichever socket is open. When they are null, readLoop skips reading and
     * sendCommand writes nothing.
     */
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    /**
     * readLoop sends its status batch only while this is true, and reads it again on every pass.
     */
    var pollStatus = false
    /**
     * Monitoring is the status poll of readLoop: stopping it stops the poll.
     */
    var isMonitoring: Boolean
        get() = pollStatus
        set(value) {
            pollStatus = value
        }
    /**
     * Time of the last status batch. Because it starts at 0, the first pass with polling on sends
     * a batch at once.
     */
    private var lastStatusPollMillis = 0L

    /**
     * Filled from the RECEIVERMODEL answer. While it is null or empty, every model check sends the
     * model query again and answers false.
     */
    var receiverModel: String? = null
    var receiverSerial: String? = null
    /**
     * Last answer tagged NTRIP_STATUS. fetchSourceTable compares it with "connected".
     */
    var ntripStatus = ""
    /**
     * Subtracted from every PG altitude before it enters solutionState. For example, 105.2
     * reported with an offset of 2.0 gives 103.2.
     */
    var heightOffset = 0.0

    /**
     * Holds the last NTRIP_SOURCE_TABLE answer. fetchSourceTable clears it and waits for the next
     * non-empty value.
     */
    val ntripSourceTableFlow = MutableStateFlow("")
    /**
     * Satellites collected from the per-system sentences since the last SX sentence.
     */
    private val pendingSatellites = arrayListOf<SatelliteInfo>()
    /**
     * Replaced rather than cleared on each SX, so a list that has already been emitted is never
     * changed afterwards.
     */
    private var satellites = arrayListOf<SatelliteInfo>()
    val satellitesFlow = MutableStateFlow<List<SatelliteInfo>>(emptyList())
    /**
     * Starts as (null, null) because both fields are null at construction. Each identification
     * answer emits the pair with the other field as it currently stands.
     */
    val receiverInfoFlow = MutableStateFlow(Pair(receiverModel, receiverSerial))
    /**
     * Last answers for the tags UHF_MODE, UHF_STATE, TCPCL_MODE and UHF_CURBYTE. The setup
     * routines clear these and poll until the value they want shows up.
     */
    var uhfMode = ""
    var uhfState = ""
    var tcpclMode = ""
    var uhfCurrentBytes = 0
    /**
     * Filled by the BASE_ answers and handed to basePositionCallback when the BASE_POSITION answer
     * arrives.
     */
    var baseInfo = Fix()
    /**
     * Filled by the RBASE_ answers and handed to roverBaseCallback on RBASE_DONE.
     */
    var roverBaseInfo = SurveyPoint()
    /**
     * Correction source chosen from the latest DL sentence, or null. runRoverSetup resets it and
     * then waits for a good one.
     */
    private var nearestCorrection: RoutePoint? = null

    /**
     * Kept from requestBaseInfo until the BASE_POSITION answer.
     */
    private var basePositionCallback: ((Fix) -> Unit)? = null
    var roverBaseCallback: ((SurveyPoint) -> Unit)? = null

    private suspend fun readLoop() {
        // Cleared here because close sets it; without this a loop started after a reconnect would
        // end at once.
        stopped = false
        // The model and serial queries go out first. Their answers come back through this same
        // loop once parseStream decodes them.
        sendCommand("dm", "")
        requestReceiverModel()
        sendCommand("print,/par/rcv/sn", "RECEIVERSN")
        // Frames can straddle reads, so unparsed bytes stay at the head of this buffer and
        // bufferPos marks where the next read lands.
        val buffer = ByteArray(4096)
        var bufferPos = 0
        while (!stopped) {
            // For example, with polling on and the last batch at t = 10 000 ms, a pass at 12 001
            // ms sends a new batch and resets the time; passes in between send nothing.
            if (pollStatus && System.currentTimeMillis() - lastStatusPollMillis > 2000L) {
                lastStatusPollMillis = System.currentTimeMillis()
                val commands = arrayListOf<CommandEntry>().apply {
                    add(CommandEntry("print,/par/pwr/ext", "ISEXTERNAL"))
                    // Triumph2 and Triumph3 models report a charge percentage; the others report a
                    // voltage, which handleTextSentence turns into a percentage. Until the model
                    // is known every check is false, so the VOLTAGE1 query is used.
                    val batCmd = if (isTriumph3() || isTriumph2() || isTriumph3NR()) {
                        CommandEntry("print,pwr/fgauge/a/soc", "BATPERCENT")
                    } else {
                        requestReceiverModel()
                        val model = receiverModel
                        if (model != null && model.isNotEmpty() && model == "OMEGA") {
                            CommandEntry("print,/par/pwr/bat/a", "VOLTAGE2")
                        } else {
                            CommandEntry("print,/par/pwr/board", "VOLTAGE1")
                        }
                    }
                    add(batCmd)
                    // Triumph3, Triumph3NR and OMEGA use modem a. Any other model, or a model not
                    // yet known, uses modem c.
                    val modemId = if (isTriumph3() || isTriumph3NR() || isOmegaReceiver()) 'a' else 'c'
                    add(CommandEntry("print,/par/modem/$modemId/uhf/inf/link/tx/cnt/curbyte", "UHFCURRENTBYTES"))
                    if (isTriumph3() || isTriumph3NR()) {
                        add(CommandEntry("print,/par/out/dev/mdm/a:on", "ISUHFBASE"))
                    } else {
                        // The Triumph1 family is TRIUMPH1, TRIUMPH_1M or MAXOR. Any other model
                        // outside the Triumph3 pair gets no ISUHFBASE query, so isRTKBaseUHF keeps
                        // its last value.
                        var isTriumph1 = isTriumph1M()
                        if (!isTriumph1) {
                            requestReceiverModel()
                            val model = receiverModel
                            isTriumph1 = model != null && model.isNotEmpty() &&
                                (model == "TRIUMPH1" || model == "TRIUMPH_1M" || model == "MAXOR")
                        }
                        if (isTriumph1) {
                            add(CommandEntry("print,/par/out/dev/ser/d:on", "ISUHFBASE"))
                        }
                    }
                    add(CommandEntry("print,/par/out/dev/tcpcl/a:on", "ISNTRIPBASE"))
                }
                for (cmd in commands) {
                    sendCommand(cmd.command, cmd.tag)
                }
                // An empty command tagged STATUSBARDATA ends the batch. handleTextSentence answers
                // that name by emitting a copy of statusState.
                sendCommand("", "STATUSBARDATA")
            }
            val stream = inputStream
            if (stream != null) {
                try {
                    if (stream.available() > 0) {
                        // Reads at most 1000 bytes per pass and never past the end of the buffer.
                        // For example, with 3500 bytes held and 1200 available, 596 bytes are
                        // read.
                        var bytesToRead = minOf(stream.available(), 1000)
                        if (bufferPos + bytesToRead >= buffer.size) {
                            bytesToRead = buffer.size - bufferPos
                        }
                        val read = stream.read(buffer, bufferPos, bytesToRead)
                        bufferPos += read
                        bufferPos = parseStream(buffer, bufferPos)
                    }
                } catch (e: IOException) {
                    // The link is gone: the loop ends and the receiver is disconnected.
                    close()
                }
            }
            // The 100 ms pause paces both reading and the poll check, so at most one batch goes
            // out per pass.
            delay(100)
        }
    }

    /**
     * Maps an ASCII hex digit, upper or lower case, to 0–15: 'A' (65) gives 10 and '7' (55) gives
     * 7. Any other byte gives -1, which parseStream treats as an invalid length.
     */
    private fun hexDigit(b: Byte): Int = when (b) {
        in 48..57 -> b - 48
        in 65..70 -> b - 65 + 10
        in 97..102 -> b - 97 + 10
        else -> -1
    }

    /**
     * Builds the receiver's geodetic position string: hemisphere letter, whole degrees, whole
     * minutes, then seconds with six decimals. For example, 10.5125, 5.5 and 123.45 give
     * {W84,N10d30m45.000000s,E005d30m0.000000s,123.45000}; longitude degrees get three digits and
     * latitude degrees two.
     */
    private fun formatPosition(lat: Double, lon: Double, altitude: Double): String {
        var v = lat
        var latHem = "N"
        // A negative value is made positive and switches the hemisphere letter, so the numeric
        // parts are never negative.
        if (v < 0.0) {
            v = -v
            latHem = "S"
        }
        val latDeg = v.toInt()
        var frac = v - latDeg.toDouble()
        // Minutes are truncated and the remainder after them becomes seconds, so the minutes stay
        // below 60.
        val latMin = (frac * 60).toInt()
        frac = (frac - (latMin.toDouble() / 60.0)) * 3600
        val latStr = String.format(Locale.US, "%s%02dd%02dm%02.6fs", latHem, latDeg, latMin, frac)

        v = lon
        var lonHem = "E"
        if (v < 0.0) {
            v = -v
            lonHem = "W"
        }
        val lonDeg = v.toInt()
        frac = v - lonDeg.toDouble()
        val lonMin = (60 * frac).toInt()
        frac = (frac - (lonMin.toDouble() / 60.0)) * 3600
        val lonStr = String.format(Locale.US, "%s%03dd%02dm%02.6fs", lonHem, lonDeg, lonMin, frac)

        val altStr = String.format(Locale.US, "%.5f", altitude)
        return "{W84,$latStr,$lonStr,$altStr}"
    }

    /**
     * Reverses formatPosition's coordinate form. The first character is the hemisphere letter and
     * is skipped; when it equals the given letter the result is negated. For example,
     * "S10d30m45.000000s" with 'S' gives -(10 + 30/60 + 45/3600) = -10.5125. With no 'd' after the
     * first character, or a number that fails to parse, the result is NaN.
     */
    private fun parseCoordinate(strCoord: String, positiveSign: Char): Double {
        try {
            var sign = 1.0
            if (strCoord[0] == positiveSign) sign = -1.0
            var result = 0.0
            if (strCoord.indexOf('d') > 0) {
                val deg = strCoord.substring(1, strCoord.indexOf('d')).toInt()
                result = deg.toDouble()
                if (strCoord.indexOf('m') > 0) {
                    val min = strCoord.substring(strCoord.indexOf('d') + 1, strCoord.indexOf('m')).toInt()
                    result += min.toDouble() / 60.0
                }
                if (strCoord.indexOf('s') > 0) {
                    // Without an 'm', the seconds text starts at the hemisphere letter, fails to
                    // parse, and the result is NaN.
                    val sec = strCoord.substring(1 + strCoord.indexOf('m'), strCoord.indexOf('s')).toDouble()
                    result += sec / 3600.0
                }
                return result * sign
            }
            return Double.NaN
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return Double.NaN
        }
    }

    /**
     * Switches the receiver's ports back to command input and turns modems and position output
     * modes off. Commands go out 20 ms apart. The callback receives whether the receiver was
     * connected to take them.
     */
    suspend fun configureDevices(callback: ((Boolean) -> Unit)?) {
        // While the model is unknown every model check is false. Negated checks, such as the ser/b
        // ones, still add their entries, but model-specific entries are left out.
        val commands = arrayListOf<CommandEntry>().apply {
            add(CommandEntry("dm,/dev/blt/a", "DM_BLT_B"))
            add(CommandEntry("dm,/dev/blt/b", "DM_BLT_B"))
            add(CommandEntry("dm,/dev/ser/a", "DM_SER_A"))
            if (!isTriumph3() && !isTriumph3NR()) {
                add(CommandEntry("dm,/dev/ser/b", "DM_SER_B"))
            }
            if (isTriumph1M()) {
                add(CommandEntry("dm,/dev/ser/c", "DM_SER_C"))
                add(CommandEntry("dm,/dev/ser/d", "DM_SER_D"))
            } else {
                requestReceiverModel()
                val model = receiverModel
                if (model != null && model.isNotEmpty() && model == "SIGMA") {
                    add(CommandEntry("dm,/dev/ser/c", "DM_SER_C"))
                } else if (isOmegaReceiver() || isTriumph3() || isTriumph3NR()) {
                    add(CommandEntry("dm,/dev/mdm/a", "DM_MDM_A"))
                }
            }
            add(CommandEntry("dm,/dev/tcpcl/a", "DM_TCPCL_A"))
            add(CommandEntry("set,/dev/tcpcl/a/mode,cmd", "TCPCL_CMD"))
            add(CommandEntry("set,/par/net/tcpcl/mode,off", "TCPCL_OFF"))
            add(CommandEntry("set,/par/cur/term/imode,cmd", "IMODE_CMD"))
            if (isOmegaReceiver() || isTriumph3() || isTriumph3NR()) {
                add(CommandEntry("set,/par/modem/a/mode,off", "MODEMA_OFF"))
            }
            add(CommandEntry("set,/par/modem/b/mode,off", "MODEMB_OFF"))
            if (isTriumph1M()) {
                add(CommandEntry("set,/par/modem/c/mode,off", "MODEMC_OFF"))
            }
            if (isTriumph1M() || isTriumph2() || isTriumph3NR()) {
                add(CommandEntry("set,/par/modem/d/mode,off", "MODEMD_OFF"))
            }
            add(CommandEntry("set,/par/pos/mode/cur,sp", "ROVERMODE_SP"))
            add(CommandEntry("set,/par/dev/tcpcl/a/imode,cmd", "TCPCL_IMODE_CMD"))
            add(CommandEntry("set,/par/dev/blt/b/imode,cmd", "BLTA_IMODE_CMD"))
            add(CommandEntry("set,/par/dev/ser/a/imode,cmd", "SERA_IMODE_CMD"))
            if (!isTriumph3() && !isTriumph2() && !isTriumph3NR()) {
                add(CommandEntry("set,/par/dev/ser/b/imode,cmd", "SERB_IMODE_CMD"))
            }
            if (isTriumph1M()) {
                add(CommandEntry("set,/par/dev/ser/c/imode,cmd", "SERC_IMODE_CMD"))
                add(CommandEntry("set,/par/dev/ser/d/imode,cmd", "SERD_IMODE_CMD"))
            } else {
                requestReceiverModel()
                val model = receiverModel
                if (model != null && model.isNotEmpty() && model == "SIGMA") {
                    add(CommandEntry("set,/par/dev/ser/c/imode,cmd", "SERC_IMODE_CMD"))
                } else if (isOmegaReceiver() || isTriumph3() || isTriumph3NR()) {
                    add(CommandEntry("set,/par/dev/mdm/a/imode,cmd", "MDMA_IMODE_CMD"))
                }
            }
            if (isTriumph3() || isTriumph3NR()) {
                add(CommandEntry("set,/par/jppp/beam/chan,off", "JPPP_OFF"))
            }
        }
        // Commands go out 20 ms apart, and none of them waits for its answer.
        for (cmd in commands) {
            sendCommand(cmd.command, cmd.tag)
            delay(20)
        }
        // An empty command tagged STOPRTK follows the list; no name handled in this class matches
        // it. The status messages are then requested again.
        sendCommand("", "STOPRTK")
        requestEmStatus()
        callback?.invoke(connectionState.value == ConnectionState.CONNECTED)
    }

    /**
     * Sends the model query only while the model is unknown. It does not wait, so callers see the
     * old model until readLoop has handled the answer, and each call before then sends another
     * query.
     */
    private fun requestReceiverModel() {
        if (receiverModel.isNullOrEmpty()) {
            sendCommand("print,/par/rcv/model", "RECEIVERMODEL")
        }
    }

    /**
     * A lost link is closed: the read loop and the socket end, and DISCONNECTED is reported.
     */
    fun onConnectionLost() {
        close()
    }

    /**
     * Asks the receiver to stream one satellite message per enabled system, adding the lower-case
     * variant when invisible satellites are wanted; BeiDou has no such variant here. jps/GS is
     * added whatever the config says.
     */
    fun requestSatellites() {
        val commands = arrayListOf<CommandEntry>()
        val satelliteConfig = SatelliteConfig(storage)
        if (!satelliteConfig.gps) {
            satelliteConfig.gps = true
        }
        val msgNames = arrayListOf<String>()
        msgNames.add("jps/GS")
        if (satelliteConfig.invisible) msgNames.add("jps/gs")
        if (satelliteConfig.glonass) {
            msgNames.add("jps/NS")
            if (satelliteConfig.invisible) msgNames.add("jps/ns")
        }
        if (satelliteConfig.galileo) {
            msgNames.add("jps/ES")
            if (satelliteConfig.invisible) msgNames.add("jps/es")
        }
        if (satelliteConfig.sbas) {
            msgNames.add("jps/WS")
            if (satelliteConfig.invisible) msgNames.add("jps/ws")
        }
        if (satelliteConfig.qzss) {
            msgNames.add("jps/QS")
            if (satelliteConfig.invisible) msgNames.add("jps/qs")
        }
        if (satelliteConfig.beiDou) msgNames.add("jps/CS")
        if (satelliteConfig.irnss) {
            msgNames.add("jps/Is")
            if (satelliteConfig.invisible) msgNames.add("jps/is")
        }
        for (name in msgNames) {
            commands.add(CommandEntry("em,,$name", "EM_MSG"))
        }
        // SX is enabled last. When an SX sentence arrives, handleMessage publishes the satellites
        // gathered from the per-system messages.
        commands.add(CommandEntry("em,,jps/SX", "SX"))
        for (cmd in commands) {
            sendCommand(cmd.command, cmd.tag)
        }
        // EM_SAT is an empty tagged command; no name handled in handleTextSentence matches it.
        sendCommand("", "EM_SAT")
    }

    /**
     * Turns on the stream of RT, PG, SG, PS, DP, EE and DL messages. Of these, handleMessage
     * consumes PG, SG, PS, DP and DL.
     */
    fun requestEmStatus() {
        sendCommand("em,,jps/{RT,PG,SG,PS,DP,EE,DL}", "EM")
    }

    /**
     * Resets baseInfo and stores the callback, then queries each base parameter. The answers fill
     * baseInfo through handleTextSentence, and the answer to the trailing BASE_POSITION tag calls
     * the callback with whatever has been filled by then. Calling again before that answer
     * replaces the callback.
     */
    suspend fun requestBaseInfo(callback: ((Fix) -> Unit)?) {
        basePositionCallback = callback
        baseInfo = Fix()
        val commands = arrayOf(
            CommandEntry("print,/par/ref/pos/gps/geo", "BASE_POSAPC"),
            CommandEntry("print,/par/ref/arp/gps/geo", "BASE_POSARP"),
            CommandEntry("print,/par/ref/ant/id", "BASE_ANTID"),
            CommandEntry("print,/par/ref/ant/arpoffs/height", "BASE_ANTHGT1"),
            CommandEntry("print,/par/ref/ant/offs/height", "BASE_ANTHGT2"),
            CommandEntry("print,/par/ref/ant/setup", "BASE_ANTSETUP"),
            CommandEntry("print,/par/rtcm3/base/stid", "BASE_RTCM3ID"),
            CommandEntry("print,/par/cmr/base/stid", "BASE_CMRID"),
            CommandEntry("print,/par/rtcm/base/stid", "BASE_RTCM2ID"),
            CommandEntry("print,/par/net/wlan/mode", "BASE_WLANMODE")
        )
        for (cmd in commands) {
            sendCommand(cmd.command, cmd.tag)
            delay(20)
        }
        sendCommand("", "BASE_POSITION")
    }

    /**
     * Works like requestBaseInfo, but for the base as the rover sees it. The answers land in
     * roverBaseInfo, and the RBASE_DONE answer hands it to roverBaseCallback.
     */
    suspend fun requestRoverBaseInfo(callback: ((SurveyPoint) -> Unit)?) {
        roverBaseCallback = callback
        roverBaseInfo = SurveyPoint()
        val commands = arrayOf(
            CommandEntry("print,/par/rover/base/stid/got", "RBASE_ID"),
            CommandEntry("print,/par/rover/base/pos/got/gps/valid", "RBASE_POS"),
            CommandEntry("print,/par/rover/base/pos/got/gps/geo", "RBASE_POSGEO"),
            CommandEntry("print,/par/rover/base/ant/got/id", "RBASE_ANTENNAID"),
            CommandEntry("print,/par/rover/base/ant/got/sernum", "RBASE_ANTENNASN"),
            CommandEntry("print,/par/rover/base/ant/got/m_offs", "RBASE_ANTENNAHGT"),
            CommandEntry("print,/par/rover/base/ant/got/setup", "RBASE_ANTENNAHGTTYPE")
        )
        for (cmd in commands) {
            sendCommand(cmd.command, cmd.tag)
            delay(20)
        }
        sendCommand("", "RBASE_DONE")
    }

    /**
     * Each model check first makes sure the model has been asked for, then compares the stored
     * name exactly. With no answer yet it returns false.
     */
    fun isOmegaReceiver(): Boolean {
        requestReceiverModel()
        val model = receiverModel
        return model != null && model.isNotEmpty() && model == "OMEGA"
    }

    private fun isTriumph1M(): Boolean {
        requestReceiverModel()
        val model = receiverModel
        return model != null && model.isNotEmpty() && model == "TRIUMPH_1M"
    }

    private fun isTriumph2(): Boolean {
        requestReceiverModel()
        val model = receiverModel
        return model != null && model.isNotEmpty() && model == "TRIUMPH2"
    }

    fun isTriumph3(): Boolean {
        requestReceiverModel()
        val model = receiverModel
        return model != null && model.isNotEmpty() && model == "TRIUMPH3"
    }

    fun isTriumph3NR(): Boolean {
        requestReceiverModel()
        val model = receiverModel
        return model != null && model.isNotEmpty() && model == "TRIUMPH_3NR"
    }

    /**
     * Opens the link that method describes, reports progress through the listener's fragment on
     * the UI thread, and on success publishes CONNECTED and starts readLoop. Any failure or user
     * cancel goes through close, so the state ends at DISCONNECTED. Listener kind 0 goes with a
     * Bluetooth fragment and any other kind with a network fragment.
     */
    suspend fun connect(
        context: Context,
        method: ConnectionMethod,
        messageListener: ConnectionMessageListener?,
        readyProvider: ConnectionReadyProvider?
    ) {
        // From here until CONNECTED, every sendCommand call is dropped.
        connectionState.emit(ConnectionState.CONNECTING)
        if (messageListener != null) {
            when (messageListener.kind) {
                // Kind 0 shows nothing at this point. Any other kind runs NetworkConnectRunnable
                // with 0 on the UI thread.
                0 -> {
                }
                else -> {
                    val fragment = messageListener.fragment as ConnectionNetworkFragment
                    val activity: Activity = fragment.activity!!
                    activity.runOnUiThread(NetworkConnectRunnable(fragment, 0))
                }
            }
        }
        val error: String?
        if (method is BluetoothDeviceInfo) {
            if (method.address.isNotEmpty()) {
                val bluetoothManager = context.getSystemService(BluetoothManager::class.java)
                val adapter: BluetoothAdapter? = bluetoothManager?.adapter
                if (adapter == null) {
                    error = context.getString(R.string.bluetooth_is_not_supported_error)
                } else {
                    var interrupted = false
                    try {
                        // Discovery is stopped before connecting. If stopping it throws, the
                        // attempt ends with the discoverable error instead of going ahead.
                        if (adapter.isDiscovering) {
                            adapter.cancelDiscovery()
                        }
                    } catch (e: Exception) {
                        interrupted = true
                    }
                    if (interrupted) {
                        error = context.getString(R.string.bluetooth_connection_error_with_discoverable)
                    } else {
                        val socket: BluetoothSocket? = try {
                            // The well-known Serial Port Profile UUID that RFCOMM serial devices
                            // advertise.
                            val uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
                            // An address that is not a valid Bluetooth MAC makes getRemoteDevice
                            // throw IllegalArgumentException. That leaves socket null, and the
                            // connection error is reported.
                            val remoteDevice: BluetoothDevice? = bluetoothManager!!.adapter.getRemoteDevice(method.address)
                            if (remoteDevice != null) {
                                remoteDevice.createRfcommSocketToServiceRecord(uuid)
                            } else {
                                null
                            }
                        } catch (e: IOException) {
                            null
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        // Watches for a cancel until the attempt ends: closing the socket ends the connect.
                        val cancelWatch = if (readyProvider != null) {
                            // This watcher never stops by itself; only the cancel below ends it,
                            // and every path from here reaches that cancel.
                            CoroutineScope(Dispatchers.IO).launch {
                                while (true) {
                                    if (readyProvider.isCanceled()) socket?.close()
                                    delay(100)
                                }
                            }
                        } else null
                        if (socket != null) {
                            try {
                                // connect blocks until the link is up or fails. A failed or
                                // cancelled connect closes the socket, so isConnected below is
                                // false.
                                socket.connect()
                            } catch (e: IOException) {
                                try {
                                    socket.close()
                                } catch (e2: IOException) {
                                    // the socket is unusable anyway
                                }
                            } catch (e: NullPointerException) {
                                try {
                                    socket.close()
                                } catch (e2: Exception) {
                                    // the socket is unusable anyway
                                }
                            }
                        }
                        cancelWatch?.cancel()
                        // Both streams are cleared on failure so that streams left from an earlier
                        // link are not taken for success.
                        if (socket == null || !socket.isConnected) {
                            inputStream = null
                            outputStream = null
                        } else {
                            bluetoothSocket = socket
                            inputStream = socket.inputStream
                            outputStream = socket.outputStream
                        }
                        // Success is judged only by whether both streams are set.
                        error = if (inputStream != null && outputStream != null) {
                            null
                        } else {
                            context.getString(R.string.bluetooth_connection_error)
                        }
                    }
                }
            } else {
                // An empty address fails before any Bluetooth call is made.
                error = "Empty Bluetooth MAC address"
            }
        } else if (method is NetworkSettings) {
            var socket: Socket? = null
            // Watches for a cancel until the attempt ends: closing the socket ends the login.
            val cancelWatch = if (readyProvider != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    while (true) {
                        if (readyProvider.isCanceled()) socket?.close()
                        delay(100)
                    }
                }
            } else null
            try {
                // The Socket constructor connects at once and blocks until it succeeds or throws.
                socket = Socket(method.address, method.port)
            } catch (e: IOException) {
                try {
                    socket?.close()
                } catch (e2: IOException) {
                    // the socket is unusable anyway
                }
            } catch (e: NullPointerException) {
                try {
                    socket?.close()
                } catch (e2: Exception) {
                    // the socket is unusable anyway
                }
            }
            val connectedSocket = socket
            if (connectedSocket != null && connectedSocket.isConnected) {
                tcpSocket = connectedSocket
                inputStream = connectedSocket.getInputStream()
                outputStream = connectedSocket.getOutputStream()
            } else {
                inputStream = null
                outputStream = null
            }
            // With both streams in place the telnet login runs. It returns "" on success and a
            // message on failure, and that becomes the error.
            error = if (inputStream == null || outputStream == null) {
                context.getString(R.string.bluetooth_connection_error)
            } else {
                loginTelnet(method.login, method.password)
            }
            // The watcher is stopped only after the login, so a cancel during the login closes the
            // socket; the login's read then fails and it returns.
            cancelWatch?.cancel()
        } else {
            error = "Wrong connection method"
        }

        // The cancel is checked before the error, so a cancelled attempt always reports
        // canceled_by_user, even if it also failed.
        if (readyProvider != null && readyProvider.isCanceled()) {
            messageListener?.onMessage(context.getString(R.string.canceled_by_user))
            close()
            return
        }
        // Both null and an empty string count as success, which is how loginTelnet's "" gets
        // through.
        if (error != null && error.isNotEmpty()) {
            messageListener?.onMessage(error)
            close()
            return
        }
        // CONNECTED is set before readLoop starts because readLoop's first commands go through
        // sendCommand, which drops them in any other state.
        connectionState.emit(ConnectionState.CONNECTED)
        if (messageListener != null) {
            // Kind 0 runs BluetoothConnectRunnable; any other kind runs NetworkConnectRunnable
            // with 1.
            when (messageListener.kind) {
                0 -> {
                    val fragment = messageListener.fragment as ConnectionBluetoothFragment
                    val activity: Activity = fragment.activity!!
                    activity.runOnUiThread(app.connection.BluetoothConnectRunnable(fragment))
                }
                else -> {
                    val fragment = messageListener.fragment as ConnectionNetworkFragment
                    val activity: Activity = fragment.activity!!
                    activity.runOnUiThread(NetworkConnectRunnable(fragment, 1))
                }
            }
        }
        // Cancelling the old job first keeps two loops from reading the same stream.
        connectJob?.cancel()
        connectJob = CoroutineScope(Dispatchers.IO).launch { readLoop() }
    }

    /**
     * Stops readLoop and the connect job, closes the link and reports DISCONNECTED. The model and
     * serial are cleared, so the next connection asks for them again.
     */
    fun close() {
        // Setting stopped first ends readLoop at its next check. This matters when close is called
        // from inside readLoop, where cancelling its own job only takes effect at the next delay.
        stopped = true
        connectJob?.cancel()
        // An IOException skips the remaining closes in this block, but the fields are still
        // cleared below.
        try {
            inputStream?.close()
            outputStream?.close()
            bluetoothSocket?.close()
            tcpSocket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        inputStream = null
        outputStream = null
        bluetoothSocket = null
        tcpSocket = null
        receiverModel = null
        receiverSerial = null
        receiverInfoFlow.value = Pair(null, null)
        connectionState.value = ConnectionState.DISCONNECTED
    }

    /**
     * Reads whatever text has arrived and answers the login and password prompts once each. It
     * returns "" on "Logged in on", "Login incorrect." on that reply, or the IOException's
     * message. All text read so far is kept, so a prompt split across two reads is still found,
     * and the failure text is checked before the success text.
     */
    suspend fun loginTelnet(user: String, password: String): String? {
        var accumulated = ""
        var loginSent = false
        var passwordSent = false
        // The loop has no time limit of its own. In connect, the cancel watcher closing the socket
        // ends it through the IOException path.
        while (true) {
            try {
                // With no input stream the count is 0, and the loop just waits.
                val availableBytes = inputStream?.available() ?: 0
                if (availableBytes > 0) {
                    val buffer = ByteArray(availableBytes)
                    inputStream?.read(buffer)
                    accumulated += String(buffer, Charsets.UTF_8)
                    if (accumulated.indexOf("Login incorrect.") != -1) {
                        return "Login incorrect."
                    }
                    if (accumulated.indexOf("Logged in on") != -1) {
                        return ""
                    }
                    if (accumulated.indexOf("login:") != -1 && !loginSent) {
                        outputStream?.write("$user\n".toByteArray(Charsets.UTF_8))
                        loginSent = true
                    }
                    if (accumulated.indexOf("Password:") != -1 && !passwordSent) {
                        outputStream?.write("$password\n".toByteArray(Charsets.UTF_8))
                        passwordSent = true
                    }
                }
                delay(100)
            } catch (e: IOException) {
                return e.localizedMessage
            }
        }
    }

    /**
     * First waits up to 51 polls 100 ms apart (about 5.1 s) for the client to report "connected".
     * It then requests the table whether or not that state was reached, and waits 5 s at most for
     * it. With no receiver connected there is no one to ask, and the list is empty at once.
     */
    suspend fun fetchSourceTable(address: String): List<String> {
        val entries = arrayListOf<String>()
        if (connectionState.value != ConnectionState.CONNECTED) return entries
        setupNtripAddress(address)
        for (i in 0..50) {
            sendCommand("print,/par/net/tcpcl/state", "NTRIP_STATUS")
            delay(100)
            // ntripStatus is written when readLoop handles the NTRIP_STATUS answer, so this check
            // can see the answer to an earlier poll rather than the one just sent.
            if (ntripStatus == "connected") break
        }
        // A table left from an earlier fetch is not this request's answer.
        ntripSourceTableFlow.value = ""
        sendCommand("print,/par/net/tcpcl/a/ntrip/table", "NTRIP_SOURCE_TABLE")
        // Wait until the receiver has answered with the source table
        withTimeoutOrNull(5000) {
            // The state flow first replays its current value, which was just cleared.
            // transformWhile stops after emitting the first non-empty table, and the timeout ends
            // the wait if none comes.
            ntripSourceTableFlow.transformWhile { table ->
                emit(table)
                table.isEmpty()
            }.collect { table ->
                if (table.isNotEmpty()) entries.addAll(table.lines())
            }
        }
        // Each line of the table is one entry. On timeout the list stays empty.
        return entries
    }

    /**
     * Scans the buffer for frames: a two-character header from protocolTable, three hex digits
     * giving the body length, then the body. Returns how many unconsumed bytes were moved to the
     * start of the buffer, which readLoop uses as the next write position. Bytes that do not begin
     * a recognised header are skipped one at a time. When the scan ends without a partial frame,
     * everything counts as consumed, but for a last byte that may begin a header: it is kept, and 1
     * is returned.
     */
    suspend fun parseStream(buffer: ByteArray, length: Int): Int {
        var index = 0
        // Stops one byte short of the end because a header needs two bytes.
        while (index < length - 1) {
            // When a header matches but its length is invalid, the remaining entries are still
            // tried at the same index before the scan moves on.
            for (entry in protocolTable) {
                if (buffer[index].toInt() == entry.header1.code &&
                    buffer[index + 1].toInt() == entry.header2.code) {
                    if (index + 4 >= length) {
                        // Incomplete header: move it to the start of the buffer
                        buffer.copyInto(buffer, 0, index, length)
                        return length - index
                    }
                    val h1 = hexDigit(buffer[index + 2])
                    val h2 = hexDigit(buffer[index + 3])
                    val h3 = hexDigit(buffer[index + 4])
                    // The three hex digits are read most significant first. For example, "01A"
                    // gives 0*256 + 1*16 + 10 = 26. Any non-hex digit gives -1, which fails the
                    // range check below, so the scan treats the header as noise and moves on. So
                    // does a length whose frame could never fit the buffer.
                    val msgLength = if (h1 < 0 || h2 < 0 || h3 < 0) -1 else (h2 * 16 + h1 * 256 + h3)
                    // The upper bound is buffer.size - 5 (4091 for readLoop's buffer), so a whole
                    // frame of 5 header bytes plus body fits in the buffer.
                    if (msgLength in 1..buffer.size - 5) {
                        // For example, a frame at index 10 with length 26 needs bytes 15 to 40, so
                        // it fits only when length is at least 41.
                        if (index + 5 + msgLength <= length) {
                            // A frame that fails to parse is still skipped whole. Only parsed
                            // frames reach handleMessage, which runs on this same coroutine.
                            if (entry.sentence.parse(buffer, index + 5, msgLength)) {
                                handleMessage(entry.sentence)
                            }
                            // Together with the index++ below, this skips 5 + msgLength bytes, the
                            // whole frame.
                            index += msgLength + 4
                            break
                        } else {
                            // Incomplete message: move it to the start of the buffer
                            val remaining = length - index
                            if (remaining >= 0) {
                                for (i in 0 until remaining) {
                                    buffer[i] = buffer[index + i]
                                }
                            }
                            return remaining
                        }
                    }
                }
            }
            index++
        }
        // With length 1 the loop never runs and the single byte is kept. With length 0 the index
        // is 0, not -1, so 0 is returned.
        if (index == length - 1) {
            buffer[0] = buffer[index]
            return 1
        }
        return 0
    }

    /**
     * Routes a decoded sentence by its type. Most types update the accumulators in place; only DL,
     * SX and the end sentence publish anything, and a type with no branch is ignored.
     */
    suspend fun handleMessage(sentence: GpsSentence) {
        when {
            sentence.type == "PG" -> {
                val pg = sentence as PositionSentence
                // PG also sets the status bar's solution type and horizontal RMS. A later SG
                // overwrites hrms in both accumulators.
                solutionState.solutionType = pg.fixStatus
                solutionState.latitude = pg.latitude
                solutionState.longitude = pg.longitude
                solutionState.altitude = pg.altitude - heightOffset
                solutionState.hrms = pg.rms
                statusState.hasSolutionType = true
                statusState.solutionType = pg.fixStatus
                statusState.hrms = pg.rms
            }
            sentence.type == "SG" -> {
                val sg = sentence as SegmentSentence
                solutionState.hrms = sg.hrms
                solutionState.vrms = sg.vrms
                statusState.hasRMS = true
                statusState.hrms = sg.hrms
                statusState.vrms = sg.vrms
            }
            sentence.type == "DP" -> {
                val dp = sentence as DopSentence
                solutionState.tdop = dp.tdop
                solutionState.hdop = dp.hdop
                solutionState.vdop = dp.vdop
            }
            // Selects the point with the smallest index whose symbol is not 'J'. Its value becomes
            // the correction link quality and its index the correction age. With no points, or only 'J'
            // points, hasCorrection is false and both fields are 0.
            sentence.type == "DL" -> {
                val dl = sentence as DataLinkSentence
                var closest: RoutePoint? = null
                val points = dl.points
                if (points != null && points.isNotEmpty()) {
                    for (rp in points) {
                        if (rp.symbol != 'J' && (closest == null || rp.index < closest.index)) {
                            closest = rp
                        }
                    }
                }
                nearestCorrection = closest
                statusState.hasCorrectionSource = closest != null
                statusState.correctionLinkQuality = closest?.value ?: 0.0
                statusState.correctionAge = closest?.index ?: 0
                // For example, the points (J, index 1), (A, index 5, value 80) and (B, index 3,
                // value 60) select B, so the quality is 60 and the age 3. The status bar is
                // published at once, not at the end sentence.
                statusFlow.emit(statusState.copy())
            }
            sentence.type == "SX" -> {
                sentence as SatelliteListSentence
                // A new list object is built so the list already emitted is never changed. The
                // pending entries are then cleared for the next round.
                satellites = arrayListOf()
                for (satellite in pendingSatellites) {
                    satellites.add(satellite)
                }
                pendingSatellites.clear()
                satellitesFlow.emit(satellites)
            }
            sentence.type == "RE" || sentence.type == "ER" -> {
                handleTextSentence(sentence as TextSentence)
            }
            sentence.type == "PS" -> {
                val ps = sentence as PlatformStatusSentence
                solutionState.hasPlatformStatus = true
                solutionState.availableA = ps.availableA
                solutionState.availableB = ps.availableB
                solutionState.availableC = ps.availableC
                solutionState.availableF = ps.availableF
                solutionState.availableE = ps.availableE
                solutionState.availableG = ps.availableG
                solutionState.availableD = ps.availableD
                solutionState.usedA = ps.usedA
                solutionState.usedB = ps.usedB
                solutionState.usedC = ps.usedC
                solutionState.usedD = ps.usedD
                solutionState.usedF = ps.usedF
                solutionState.usedE = ps.usedE
                solutionState.usedG = ps.usedG
                statusState.hasSatellites = true
                // Available is the sum of availableA to availableG, and used is the sum of usedA to usedG.
                statusState.satellitesAvailable = solutionState.availableA + solutionState.availableB + solutionState.availableC +
                    solutionState.availableF + solutionState.availableE + solutionState.availableG + solutionState.availableD
                statusState.satellitesUsed = solutionState.usedA + solutionState.usedB + solutionState.usedC +
                    solutionState.usedF + solutionState.usedE + solutionState.usedG + solutionState.usedD
            }
            sentence.type == "||" -> {
                // The end sentence closes an epoch. The solution is marked valid and both
                // accumulators are published as copies, so later sentences do not change what
                // collectors hold.
                solutionState.valid = true
                solutionFlow.emit(solutionState.copy())
                statusFlow.emit(statusState.copy())
            }
            sentence.type == "~~" -> {
                val cnt = sentence as CountSentence
                // The count is only stored; it goes out with the next end sentence.
                solutionState.count = cnt.count
            }
            sentence.type == "GS" || sentence.type == "NS" || sentence.type == "WS" ||
                sentence.type == "ES" || sentence.type == "QS" || sentence.type == "CS" -> {
                // Each satellite is cloned because the sentence instance in protocolTable is
                // reused for the next frame, and null entries are skipped. A clone failure stops
                // adding the rest of that sentence's satellites.
                val system = sentence as SatelliteVehicleSentence
                try {
                    for (satellite in system.satellites) {
                        if (satellite != null) {
                            pendingSatellites.add(satellite.clone())
                        }
                    }
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Applies a tagged answer. Only RE sentences are used; the names handled here are the tags
     * sendCommand puts around commands, and the trimmed value updates the matching field or flow.
     * Names starting with BASE_ or RBASE_ have no branch in the first when and are handled by the
     * blocks below.
     */
    suspend fun handleTextSentence(text: TextSentence) {
        if (text.type != "RE") return
        val value = text.value?.trim()
        when (text.name) {
            "UHF_STATE" -> uhfState = value ?: ""
            "UHF_CURBYTE" -> uhfCurrentBytes = value?.toIntOrNull() ?: 0
            "BATPERCENT" -> {
                // An unreadable value gives 0 but still marks battery information as present.
                statusState.batteryPercentage = value?.toFloatOrNull() ?: 0.0F
                statusState.hasBatteryInfo = true
            }
            "VOLTAGE1", "VOLTAGE2" -> {
                // The percentage is linear between the model's empty and full voltages. 7.5 V on a
                // non-Triumph3 model gives (7.5 − 6) × 100 / 3 = 50. On Triumph3 models the full
                // level depends on ISEXTERNAL having reported power above 0; for example, 7.23 V
                // with external power gives 1.13 × 100 / 2.26 = 50.
                val voltage = value?.toDoubleOrNull() ?: 0.0
                val external = statusState.externalPower > 0.0F
                val maxVoltage: Double
                val minVoltage: Double
                if (!isTriumph3() && !isTriumph3NR()) {
                    maxVoltage = 9.0
                    minVoltage = 6.0
                } else {
                    minVoltage = 6.1
                    maxVoltage = if (external) 8.36 else 7.48
                }
                statusState.batteryPercentage = ((voltage - minVoltage) * 100.0 / (maxVoltage - minVoltage)).toFloat()
                statusState.hasBatteryInfo = true
            }
            "TCPCL_MODE" -> tcpclMode = value ?: ""
            "STATUSBARDATA" -> statusFlow.emit(statusState.copy())
            "UHF_MODE" -> uhfMode = value ?: ""
            "ISUHFBASE" -> statusState.isRTKBaseUHF = value?.indexOf("={1") != -1
            "RECEIVERSN" -> {
                receiverSerial = value
                receiverInfoFlow.emit(Pair(receiverModel, value))
            }
            "RECEIVERMODEL" -> {
                // Storing the model here is what makes the model checks stop sending the query and
                // start matching.
                receiverModel = value
                receiverInfoFlow.emit(Pair(value, receiverSerial))
            }
            "ISNTRIPBASE" -> statusState.isRTKBaseNTRIP = value?.indexOf("={1") != -1
            "NTRIP_STATUS" -> ntripStatus = value ?: ""
            "UHFCURRENTBYTES" -> statusState.uhfCurrentBytes = value?.toIntOrNull() ?: 0
            "NTRIP_SOURCE_TABLE" -> ntripSourceTableFlow.emit(value ?: "")
            "ISEXTERNAL" -> statusState.externalPower = value?.toFloatOrNull() ?: 0.0F
        }

        val name = text.name
        // BASE_ answers fill baseInfo. Position answers are expected as four comma-separated
        // parts, e.g. {W84,N10d30m45.000000s,E005d30m0.000000s,123.45000}, the form formatPosition
        // produces. Part 0 is ignored, 'S' and 'W' make the coordinates negative, and the closing
        // brace is removed from the altitude; any other part count leaves the fields as they were.
        if (name != null && name.startsWith("BASE_")) {
            val s = text.value?.trim() ?: ""
            when (text.name) {
                "BASE_ANTSETUP" -> baseInfo.antennaSetup = s
                "BASE_POSAPC" -> {
                    val parts = s.split(",")
                    if (parts.size == 4) {
                        baseInfo.latitudeAPC = parseCoordinate(parts[1], 'S')
                        baseInfo.longitudeAPC = parseCoordinate(parts[2], 'W')
                        try {
                            baseInfo.altitudeAPC = parts[3].replace("}", "").toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                "BASE_POSARP" -> {
                    val parts = s.split(",")
                    if (parts.size == 4) {
                        baseInfo.latitudeARP = parseCoordinate(parts[1], 'S')
                        baseInfo.longitudeARP = parseCoordinate(parts[2], 'W')
                        try {
                            baseInfo.altitudeARP = parts[3].replace("}", "").toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                "BASE_POSITION" -> basePositionCallback?.invoke(baseInfo)
                "BASE_ANTID" -> baseInfo.antennaID = s
                "BASE_ANTHGT1" -> baseInfo.antennaHeightARP = s.toDoubleOrNull() ?: 0.0
                "BASE_ANTHGT2" -> baseInfo.antennaHeightAPC = s.toDoubleOrNull() ?: 0.0
            }
        } else if (name != null && name.startsWith("RBASE_")) {
            val s = text.value?.trim() ?: ""
            when (text.name) {
                "RBASE_ANTENNAHGT" -> {
                    // Braces are stripped before splitting, and trailing empty parts are dropped.
                    // Only four parts are accepted; part 0 becomes datum and part 3 becomes scale.
                    val parts = s.replace("{", "").replace("}", "").split(",")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size == 4) {
                        roverBaseInfo.datum = parts[0]
                        try {
                            parts[1].toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        try {
                            parts[2].toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        try {
                            roverBaseInfo.scale = parts[3].toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                "RBASE_ANTENNAID" -> roverBaseInfo.code = s
                "RBASE_ANTENNASN" -> roverBaseInfo.units = s
                "RBASE_POSGEO" -> {
                    val parts = s.split(",")
                    if (parts.size == 4) {
                        // Uses the same parsing as the base position: the first coordinate goes to
                        // easting and the second to northing.
                        roverBaseInfo.easting = parseCoordinate(parts[1], 'S')
                        roverBaseInfo.northing = parseCoordinate(parts[2], 'W')
                        try {
                            roverBaseInfo.elevation = parts[3].replace("}", "").toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                "RBASE_POS" -> {
                }
                "RBASE_ID" -> roverBaseInfo.index = s.toIntOrNull() ?: 0
                "RBASE_ANTENNAHGTTYPE" -> {
                    // For example, -2 becomes 254, while values from 0 to 255 pass unchanged.
                    val heightType = s.toIntOrNull() ?: 0
                    // the receiver reports the type as a signed byte
                    roverBaseInfo.count = if (heightType < 0) heightType + 256 else heightType
                }
                "RBASE_DONE" -> roverBaseCallback?.invoke(roverBaseInfo)
            }
        }
    }

    /**
     * Writes one CR-LF line. A non-empty tag is wrapped in percent signs before the command: tag
     * RECEIVERSN with print,/par/rcv/sn gives %RECEIVERSN%print,/par/rcv/sn. An empty command with
     * a tag sends only the tag, which the status and setup code use as end markers, and a failed
     * write closes the whole link.
     */
    fun sendCommand(command: String, prefix: String) {
        // Only a receiver that has taken the login gets commands; a command sent meanwhile would be
        // read as the login.
        if (connectionState.value != ConnectionState.CONNECTED) return
        try {
            val fullCommand = if (prefix.isNotEmpty()) {
                "%$prefix%$command\r\n"
            } else {
                "$command\r\n"
            }
            outputStream?.write(fullCommand.toByteArray(Charsets.UTF_8))
        } catch (e: SocketException) {
            e.printStackTrace()
            onConnectionLost()
        } catch (e: IOException) {
            // A Bluetooth socket's failed write is a plain IOException: the link is gone as well.
            e.printStackTrace()
            onConnectionLost()
        }
    }

    /**
     * Makes sure the modem on the given channel is off. It polls the current mode up to 11 times
     * and returns at once if the mode is "off"; otherwise it turns the modem off and polls its
     * state up to 21 times, 100 ms apart. The result is false only when no mode answer came at
     * all; whether the state reached "off" does not change it.
     */
    suspend fun waitUhfMode(channel: Char): Boolean {
        uhfMode = ""
        var modeReceived = true
        for (i in 0..10) {
            sendCommand("print,/par/modem/" + channel + "/curmode", "UHF_MODE")
            // Answers arrive through readLoop, so this check can see the answer to an earlier
            // poll, or none yet.
            if (uhfMode.isNotEmpty()) break
            delay(100)
        }
        if (uhfMode.isEmpty()) modeReceived = false
        // With no answer, uhfMode is still empty rather than "off", so the turn-off commands are
        // sent anyway.
        if (uhfMode == "off") return modeReceived
        uhfState = ""
        sendCommand("set,/par/modem/" + channel + "/mode,off", "UHF_OFF")
        for (i in 0..20) {
            sendCommand("print,/par/modem/" + channel + "/curmode", "UHF_MODE")
            sendCommand("print,/par/modem/" + channel + "/state", "UHF_STATE")
            if (uhfState == "off") break
            delay(100)
        }
        return modeReceived
    }

    /**
     * Points the receiver's NTRIP client at an address. The client is turned off first. An address
     * of only digits and dots goes into addr with an empty name; any other text goes into name
     * with addr 0.0.0.0. The client mode is then set back to ntrip. The result is always true and
     * says nothing about the receiver's answers.
     */
    suspend fun setupNtripAddress(address: String): Boolean {
        val commands = arrayListOf<CommandEntry>()
        sendCommand("set,/par/net/tcpcl/mode,off", "TCPCL_NTRIP1")
        delay(500)
        var isNumeric = true
        // An empty address passes this check and is sent as addr with an empty name.
        for (c in address) {
            if (c != '.' && c !in '0'..'9') {
                isNumeric = false
                break
            }
        }
        if (isNumeric) {
            commands.add(CommandEntry("set,/par/net/tcpcl/ntrip/name,\"\"", "NTRIP_ADDR1"))
            commands.add(CommandEntry("set,/par/net/tcpcl/ntrip/addr,$address", "NTRIP_IP1"))
        } else {
            commands.add(CommandEntry("set,/par/net/tcpcl/ntrip/name,\"$address\"", "NTRIP_ADDR2"))
            commands.add(CommandEntry("set,/par/net/tcpcl/ntrip/addr,0.0.0.0", "NTRIP_IP2"))
        }
        commands.add(CommandEntry("set,/par/net/tcpcl/mode,ntrip", "TCPCL_NTRIP"))
        for (cmd in commands) {
            sendCommand(cmd.command, cmd.tag)
            delay(50)
        }
        return true
    }

    /** Waits up to 31 polls, 300 ms apart (about 9.3 s), for the NTRIP client or server to connect. */
    private suspend fun waitTcpclConnected(): Boolean {
        for (i in 0..30) {
            sendCommand("print,/par/net/tcpcl/state", "TCPCL_MODE")
            if (tcpclMode == "connected") break
            delay(300)
        }
        return tcpclMode == "connected"
    }

    /**
     * A receiver that is not connected takes no commands: the set-up ends with that error. Checked
     * after the reset, whose commands show a link that has gone.
     */
    private fun refuseUnconnected(context: Context, onComplete: (Boolean, String?) -> Unit): Boolean {
        if (connectionState.value == ConnectionState.CONNECTED) return false
        onComplete(false, context.getString(R.string.receiver_not_connected))
        return true
    }

    /**
     * Programs the receiver as a base. It optionally resets the receiver and writes the antenna
     * and both reference positions. When forceTurnOff is set, it also sets up the radio or NTRIP
     * server that sends corrections; without it, only the position and antenna are written before
     * STARTBASE. onComplete gets the success flag and the message of the latest failure.
     */
    suspend fun runBaseSetup(
        base: BaseRoverSetup,
        fix: Fix,
        forceTurnOff: Boolean,
        context: Context,
        onProgress: (String) -> Unit,
        onComplete: (Boolean, String?) -> Unit
    ) {
        onProgress(context.getString(R.string.base_setup_started))
        if (forceTurnOff) {
            onProgress(context.getString(R.string.base_setup_turn_off_rtk))
            configureDevices(null)
        }
        if (refuseUnconnected(context, onComplete)) return
        onProgress(context.getString(R.string.base_setup_set_antenna_and_position))
        val commands = arrayListOf<CommandEntry>()
        // Both positions use formatPosition's form, which handleTextSentence parses back for
        // BASE_POSAPC and BASE_POSARP.
        val apcPosition = formatPosition(fix.latitudeAPC, fix.longitudeAPC, fix.altitudeAPC)
        val arpPosition = formatPosition(fix.latitudeARP, fix.longitudeARP, fix.altitudeARP)
        commands.add(CommandEntry("set,/par/ref/pos//geo,$apcPosition", "SETAPCPOS"))
        commands.add(CommandEntry("set,/par/ref/arp//geo,$arpPosition", "SETARPPOS"))
        commands.add(CommandEntry("set,/par/ref/ant/id,\"${fix.antennaID}\"", "SETANTID"))
        commands.add(CommandEntry("set,/par/ref/ant/setup,${fix.antennaSetup}", "SETANTHEIGHTTYPE"))
        commands.add(CommandEntry("set,/par/ref/ant/offs/height,${fix.antennaHeightAPC}", "SETANTHEIGHT"))
        commands.add(CommandEntry("set,/par/ref/ant/arpoffs/height,${fix.antennaHeightARP}", "SETANTHEIGHT"))
        for (cmd in commands) {
            sendCommand(cmd.command, cmd.tag)
            delay(50)
        }
        var success = true
        var message: String? = null
        if (forceTurnOff) {
            // The corrections choice maps by ordinal: 0 to the rtcm3 list, 1 to the cmr list and 2
            // to this rtcm set.
            var messages = "rtcm/{9:1,34:1,3:10}"
            if (base is RadioSetup) {
                messages = when (base.baseCorrections.ordinal) {
                    0 -> "rtcm3/{1073:1,1083:1,1093:1,1113:1,1123:1,1006:10,1008:10,1033:10}"
                    1 -> "cmr/{10:1,0:1,9:10}"
                    2 -> messages
                    else -> throw NoWhenBranchMatchedException()
                }
                onProgress(context.getString(R.string.base_setup_set_turn_off_radio))
                val channel = if (!isTriumph3() && !isTriumph3NR()) 'c' else 'a'
                // If the radio cannot be switched off, the failure message is set but programming
                // continues.
                success = waitUhfMode(channel)
                message = if (!success) context.getString(R.string.can_not_turn_off_radio) else null
                onProgress(context.getString(R.string.base_setup_programming_radio))
                val radioCommands = arrayListOf<CommandEntry>()
                radioCommands.add(
                    CommandEntry("set,/par/modem/$channel/uhf/link/freq," + (base.frequencyMhz * 1000000).toInt(), "UHF_FREQ")
                )
                // The power choice maps by ordinal: 0, 1 and 2 send 15, 30 and 33 as the pwr
                // value.
                val power = when (base.power.ordinal) {
                    0 -> 15
                    1 -> 30
                    2 -> 33
                    else -> throw NoWhenBranchMatchedException()
                }
                radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/pwr,$power", "UHF_PWR"))
                radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/prot,simtx", "UHF_SIMRX"))
                radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/mod,dqpsk", "UHF_SIMTMOD"))
                radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/space,25000", "UHF_SIMTSPACE"))
                radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/scr,255", "UHF_SIMTSCR"))
                radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/fec,on", "UHF_SIMTFEC"))
                radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/snrm,off", "UHF_SIMTSNRM"))
                radioCommands.add(CommandEntry("set,/par/modem/$channel/mode,uhf", "UHF_UHF"))
                // Non-Triumph3 models stream corrections to serial port d, and Triumph3 models to
                // modem a.
                if (!isTriumph3() && !isTriumph3NR()) {
                    radioCommands.add(CommandEntry("em,/dev/ser/d,$messages", "EM_UHFT1"))
                } else {
                    radioCommands.add(CommandEntry("em,/dev/mdm/a,$messages", "EM_UHFT3"))
                }
                for (cmd in radioCommands) {
                    sendCommand(cmd.command, cmd.tag)
                    delay(50)
                }
                uhfState = ""
                // Waits up to 101 polls, 500 ms apart (about 50 s), for the state "ready",
                // reporting the state after each poll.
                for (i in 0..100) {
                    sendCommand("print,/par/modem/$channel/curmode", "UHF_MODE")
                    sendCommand("print,/par/modem/$channel/state", "UHF_STATE")
                    if (uhfState == "ready") break
                    delay(500)
                    onProgress(context.getString(R.string.uhf_mode) + " " + uhfState)
                }
                // Both the mode and the state must match; if either is wrong, the radio counts as
                // not ready.
                if (uhfMode != "uhf" || uhfState != "ready") {
                    message = context.getString(R.string.radio_can_not_be_ready)
                    success = false
                }
                val modemId = if (!isTriumph3() && !isTriumph3NR()) 'c' else 'a'
                onProgress(context.getString(R.string.wait_corrections))
                // Then waits up to 101 polls, 200 ms apart (about 20 s), for transmitted bytes.
                // This wait never changes success or the message.
                uhfCurrentBytes = 0
                for (i in 0..100) {
                    sendCommand("print,/par/modem/$modemId/uhf/inf/link/tx/cnt/curbyte", "UHF_CURBYTE")
                    delay(200)
                    if (uhfCurrentBytes > 0) break
                }
            } else if (base is NtripBaseSetup) {
                messages = when (base.baseCorrections.ordinal) {
                    0 -> "rtcm3/{1073:1,1083:1,1093:1,1113:1,1123:1,1006:10,1008:10,1033:10}"
                    1 -> "cmr/{10:1,0:1,9:10}"
                    2 -> messages
                    else -> throw NoWhenBranchMatchedException()
                }
                // The client mode is turned off first, then comes a 2 s pause, then the server
                // settings. The address rule is the same as in setupNtripAddress.
                val offCommands = arrayListOf<CommandEntry>()
                offCommands.add(CommandEntry("set,/par/net/tcpcl/mode,off", "OFF_TCPCL"))
                val serverCommands = arrayListOf<CommandEntry>()
                val address = base.address
                var isNumeric = true
                for (c in address) {
                    if (c != '.' && c !in '0'..'9') {
                        isNumeric = false
                        break
                    }
                }
                if (isNumeric) {
                    serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/name,\"\"", "NTRIPA1_TCPCL"))
                    serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/addr,$address", "NTRIPA2_TCPCL"))
                } else {
                    serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/name,\"$address\"", "NTRIPA3_TCPCL"))
                    serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/addr,0.0.0.0", "NTRIPA4_TCPCL"))
                }
                serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/port,${base.port}", "NTRIP_PORT_TCPCL"))
                serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/user,\"${base.username}\"", "NTRIP_USER_TCPCL"))
                serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/passwd,\"${base.password}\"", "NTRIP_PASS_TCPCL"))
                serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/mountpt,\"${base.mountPoint}\"", "NTRIP_MP_TCPCL"))
                serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/host,${base.host}", "NTRIP_HOST_TCPCL"))
                serverCommands.add(CommandEntry("set,/par/net/tcpcl/ntrips/ver,${base.protocolVersion}", "NTRIP_VER_TCPCL"))
                serverCommands.add(CommandEntry("set,/par/net/tcpcl/mode,ntrips", "OFF_TCPCL"))
                serverCommands.add(CommandEntry("em,/dev/tcpcl/a,$messages", "EM_UHFT3"))
                for (cmd in offCommands) {
                    sendCommand(cmd.command, cmd.tag)
                    delay(50)
                }
                delay(2000)
                for (cmd in serverCommands) {
                    sendCommand(cmd.command, cmd.tag)
                    delay(50)
                }
                // The server has started once it reports connected to the caster.
                tcpclMode = ""
                if (!waitTcpclConnected()) {
                    message = context.getString(R.string.internet_is_not_activated)
                    success = false
                }
            }
        }
        // STARTBASE is sent whether or not the steps above succeeded, and onComplete follows.
        sendCommand("", "STARTBASE")
        onProgress(context.getString(R.string.base_setup_finished))
        onComplete(success, message)
    }

    /**
     * Programs the receiver as a rover. It always resets the receiver first, then sets up a radio
     * receiver or NTRIP client, switches positioning to pd, enables DL and waits for a correction
     * source. onComplete gets success and the message of the latest failure; a radio turn-off
     * failure alone does not stop the rest.
     */
    suspend fun runRoverSetup(
        rover: BaseRoverSetup,
        context: Context,
        onProgress: (String) -> Unit,
        onComplete: (Boolean, String?) -> Unit
    ) {
        onProgress(context.getString(R.string.base_setup_turn_off_rtk))
        configureDevices(null)
        if (refuseUnconnected(context, onComplete)) return
        var success = true
        var message: String? = null
        if (rover is RadioSetup) {
            val channel = if (!isTriumph3() && !isTriumph3NR()) 'c' else 'a'
            success = waitUhfMode(channel)
            message = if (!success) context.getString(R.string.can_not_turn_off_radio) else null
            val radioCommands = arrayListOf<CommandEntry>()
            radioCommands.add(
                CommandEntry("set,/par/modem/$channel/uhf/link/freq," + (rover.frequencyMhz * 1000000).toInt(), "UHF_FREQ")
            )
            // simrx here where the base uses simtx. The mod, space, scr, fec and snrm values that
            // follow are the same as in runBaseSetup.
            radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/prot,simrx", "UHF_SIMRX"))
            radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/mod,dqpsk", "UHF_SIMRMOD"))
            radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/space,25000", "UHF_SIMRSPACE"))
            radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/scr,255", "UHF_SIMRSCR"))
            radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/fec,on", "UHF_SIMRFEC"))
            radioCommands.add(CommandEntry("set,/par/modem/$channel/uhf/link/protst/sim/snrm,off", "UHF_SIMRSNRM"))
            radioCommands.add(CommandEntry("set,/par/modem/$channel/mode,uhf", "UHF_UHF"))
            // The port fed by the modem is set to take RTCM3 input: serial port d on non-Triumph3
            // models, modem a on Triumph3 models.
            radioCommands.add(
                if (!isTriumph3() && !isTriumph3NR()) {
                    CommandEntry("set,/par/dev/ser/d/imode,rtcm3", "UHF_IMODE")
                } else {
                    CommandEntry("set,/par/dev/mdm/a/imode,rtcm3", "UHF_IMODE")
                }
            )
            for (cmd in radioCommands) {
                sendCommand(cmd.command, cmd.tag)
                delay(50)
            }
            uhfState = ""
            for (i in 0..100) {
                sendCommand("print,/par/modem/$channel/curmode", "UHF_MODE")
                sendCommand("print,/par/modem/$channel/state", "UHF_STATE")
                if (uhfState == "ready") break
                delay(500)
                onProgress(context.getString(R.string.uhf_mode) + " " + uhfState)
            }
            if (uhfMode != "uhf" || uhfState != "ready") {
                message = context.getString(R.string.radio_can_not_be_ready)
                success = false
            }
        } else if (rover is NtripRoverSetup) {
            // tcpclMode is cleared so that an old answer is not taken as the current state. Up to
            // 11 polls, 300 ms apart, wait for any answer.
            tcpclMode = ""
            for (i in 0..10) {
                sendCommand("print,/par/net/tcpcl/state", "TCPCL_MODE")
                if (tcpclMode.isNotEmpty()) break
                delay(300)
            }
            // Any state other than off, including no answer at all, leads to the turn-off and a
            // second wait of up to 11 polls.
            if (tcpclMode != "off") {
                sendCommand("set,/par/net/tcpcl/mode,off", "TCPCL_OFF")
                for (i in 0..10) {
                    sendCommand("print,/par/net/tcpcl/state", "TCPCL_MODE")
                    if (tcpclMode == "off") break
                    delay(300)
                    onProgress(context.getString(R.string.tcpcl_mode) + " " + tcpclMode)
                }
            }
            val clientCommands = arrayListOf<CommandEntry>()
            var isNumeric = true
            for (c in rover.address) {
                if (c != '.' && c !in '0'..'9') {
                    isNumeric = false
                    break
                }
            }
            val address = rover.address
            if (isNumeric) {
                clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/name,\"\"", "NTRIP_ADDR1"))
                clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/addr,$address", "NTRIP_IP1"))
            } else {
                clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/name,\"$address\"", "NTRIP_ADDR2"))
                clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/addr,0.0.0.0", "NTRIP_IP2"))
            }
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/port,${rover.port}", "NTRIP_PORT"))
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/user,\"${rover.username}\"", "NTRIP_USER"))
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/passwd,\"${rover.password}\"", "NTRIP_PASSWD"))
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/mountpt,\"${rover.mountPoint}\"", "NTRIP_MOUNTPT"))
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/nmea,${rover.gga}", "NTRIP_GGA"))
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/host,${rover.host}", "NTRIP_HOST"))
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/ntrip/ver,${rover.protocolVersion}", "NTRIP_VER"))
            // The mode switch comes after all the parameters, and the tcpcl port then takes RTCM3
            // input.
            clientCommands.add(CommandEntry("set,/par/net/tcpcl/mode,ntrip", "TCPCL_NTRIP"))
            clientCommands.add(CommandEntry("set,/par/dev/tcpcl/a/imode,rtcm3", "TCPCL_IMODE"))
            for (cmd in clientCommands) {
                sendCommand(cmd.command, cmd.tag)
                delay(50)
            }
            if (!waitTcpclConnected()) {
                message = context.getString(R.string.internet_is_not_activated)
                success = false
            } else {
                message = null
            }
        }
        val positionCommands = arrayListOf<CommandEntry>()
        positionCommands.add(CommandEntry("set,/par/pos/mode/cur,pd", "POSMODE"))
        // Radio rovers use pd mode delay; all others use extrap.
        val pdMode = if (rover is RadioSetup) "delay" else "extrap"
        positionCommands.add(CommandEntry("set,/par/pos/pd/mode,$pdMode", "PDMODE"))
        for (cmd in positionCommands) {
            sendCommand(cmd.command, cmd.tag)
            delay(50)
        }
        sendCommand("", "STARTROVER")
        onProgress(context.getString(R.string.wait_corrections))
        sendCommand("em,,jps/DL", "EM_DL")
        // Clearing it means only DL sentences handled from now on can end the wait.
        nearestCorrection = null
        // Waits up to 151 polls, 300 ms apart (about 45 s), for a source with an index below 100
        // and a value above 10.
        for (i in 0..150) {
            val nc = nearestCorrection
            if (nc != null && nc.index < 100 && nc.value > 10.0) break
            delay(300)
        }
        val correction = nearestCorrection
        // The final check is looser than the wait. For example, a source with index 250 and value
        // 40 waits out the full time and then succeeds, while index 950 fails.
        if (correction == null || correction.index > 900 || correction.value < 10.0) {
            message = context.getString(R.string.error_no_corrections)
            success = false
        }
        // The status messages are requested again before the routine finishes.
        requestEmStatus()
        onProgress(context.getString(R.string.base_setup_finished))
        onComplete(success, message)
    }
}
