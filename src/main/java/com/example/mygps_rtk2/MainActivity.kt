/*
 * Checks an RTK GNSS setup step by step, from a paired Bluetooth receiver through NMEA reception
 * to NTRIP caster login, and then bridges the caster stream to the receiver. A background reader
 * feeds each received line to the UI thread, which keeps the latest GGA sentence. The NTRIP code
 * sends that sentence with its login and repeats it as a keep-alive. The NTRIP code also pipes the
 * caster's reply bytes into the Bluetooth socket. The sockets live in fields, so each new check
 * first closes the old one, which ends the coroutines still using it.
 */
package com.example.mygps_rtk2

import android.app.*
import android.bluetooth.*
import android.os.Bundle
import android.util.Base64
import android.widget.*
import kotlinx.coroutines.*
import kotlinx.coroutines.Dispatchers.IO
import java.io.DataInputStream
import java.net.*
import java.util.UUID

const val STATUS_CHECKING = "확인 중..."
const val STATUS_OK = "정상"
const val STATUS_ERROR = "오류"

/**
 * Coroutines start on the main thread, so the blocking socket work is moved to IO explicitly.
 */
class MainActivity : Activity(), CoroutineScope by MainScope() {
    /**
     * The list is read once and shown in the same order in the spinner, so a spinner position
     * indexes this list directly; it is empty when there is no adapter.
     */
    private val devices = BluetoothAdapter.getDefaultAdapter()?.bondedDevices.orEmpty().toList()
    private var btSocket: BluetoothSocket? = null
    private var ntripSocket: Socket? = null
    private var lastGga = ""
    var lastGgaTime = 0L
    var isStep3Ok = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Spinner>(R.id.spinnerDevices).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, devices.map { it.name ?: it.address })
        val ngiiId = findViewById<EditText>(R.id.etNgiiId)
        // Each press launches a fresh coroutine, and the field values are read when it runs.
        fun onClick(button: Int, steps: suspend () -> Unit) =
            findViewById<Button>(button).setOnClickListener { launch { steps() } }
        // The NMEA check runs only if step 1 left an open socket.
        onClick(R.id.btnConnectBt) { checkBluetoothStep(); if (btSocket != null) checkNmeaStep() }
        onClick(R.id.btnStep3) { checkNtripStep3() }
        onClick(R.id.btnStep4) { checkNtripStep4("${ngiiId.text}") }
        onClick(R.id.btnStep5) { checkNtripStep5("${ngiiId.text}") }
    }

    fun updateStepStatus(step: Int, status: String, color: Int) {
        // The view is found by name, so step 3 resolves to tvStep3Status and every step needs a
        // matching id in the layout.
        val view = findViewById<TextView>(resources.getIdentifier("tvStep${step}Status", "id", packageName))
        view.text = status
        view.setTextColor(color)
    }

    fun log(message: String) {
        findViewById<TextView>(R.id.tvLog).append("$message\n")
    }

    fun showResultDialog(title: String, message: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("확인", null).show()
    }

    suspend fun checkBluetoothConnection(): Boolean {
        // Closing the old socket makes its reader loop throw, which runCatching swallows, so only
        // one reader stays alive.
        btSocket?.close()
        btSocket = null
        // With no bonded devices, the position does not index the list and the check fails.
        val device = devices.getOrNull(findViewById<Spinner>(R.id.spinnerDevices).selectedItemPosition) ?: return false
        val uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        val socket = withContext(IO) { runCatching { device.createRfcommSocketToServiceRecord(uuid).apply { connect() } }.getOrNull() }
        btSocket = socket ?: return false
        // Lines are read on IO but handed to the UI thread, since views may only be touched there.
        launch(IO) { runCatching { socket.inputStream.bufferedReader().forEachLine { runOnUiThread { parseNmeaLine(it) } } } }
        return true
    }

    fun parseNmeaForDisplay(line: String) {
        findViewById<TextView>(R.id.tvNmea).text = line
        // Index 3 skips the talker id, so both $GPGGA and $GNGGA match.
        if (line.startsWith("$") && line.startsWith("GGA", 3)) {
            // CRLF is appended so the sentence can be sent as-is after the request headers and as
            // a keep-alive.
            lastGga = "$line\r\n"
            lastGgaTime = System.currentTimeMillis()
        }
    }

    suspend fun checkNtripServerWithKeepAlive(
        step: Int, host: String, port: Int, mountPoint: String, id: String, password: String, keepAliveSec: Int
    ): Boolean {
        updateStepStatus(step, STATUS_CHECKING, 0xFF666666.toInt())
        ntripSocket?.close()
        val socket = Socket()
        ntripSocket = socket
        val auth = Base64.encodeToString("$id:$password".toByteArray(), Base64.NO_WRAP)
        // With no GGA received yet, lastGga is empty and the request ends at the blank header
        // line.
        val request = "GET /$mountPoint HTTP/1.0\r\nUser-Agent: NTRIP MYGPS_RTK2\r\nAuthorization: Basic $auth\r\n\r\n$lastGga"
        val ok = withContext(IO) {
            runCatching {
                // A system property can override the host; connect waits at most 5000 ms, and any
                // exception yields false.
                socket.connect(InetSocketAddress(System.getProperty("ntrip.host", host), port), 5000)
                socket.getOutputStream().write(request.toByteArray())
                // Only the exact NTRIP 1 reply "ICY 200 OK" counts as success.
                DataInputStream(socket.getInputStream()).readLine() == "ICY 200 OK"
            }.getOrDefault(false)
        }
        if (!ok) {
            updateStepStatus(step, STATUS_ERROR, 0xFFD32F2F.toInt())
            showResultDialog("서버 접속 실패", "NTRIP 서버에 접속할 수 없습니다.")
            return false
        }
        reportNtripStepOk(step)
        // Caster bytes are copied to the receiver until either socket closes; with no Bluetooth
        // socket nothing is copied.
        launch(IO) { runCatching { btSocket?.outputStream?.let { socket.getInputStream().copyTo(it) } } }
        launch(IO) {
            runCatching {
                while (true) {
                    // The seconds are widened to Long before multiplying, so large values do not
                    // overflow Int; the loop ends when a write fails or the scope is cancelled.
                    delay(keepAliveSec * 1000L)
                    socket.getOutputStream().write(lastGga.toByteArray())
                }
            }
        }
        return true
    }
}
