/*
 * Robolectric tests drive the activity through a shadow Bluetooth device. The device's input
 * feeder supplies an NMEA line, and its output sink captures what is forwarded to the receiver. A
 * local str2str process serves as the NTRIP casters. press clicks a button and alternates looper
 * idling with real sleeps, so the IO coroutines can finish before a status view is read.
 */
package com.example.mygps_rtk2

import android.bluetooth.BluetoothAdapter
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.Socket
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
    val receiver get() = shadowOf(device.createRfcommSocketToServiceRecord(null))

    fun open(line: String? = null): MainActivity {
        // The device is bonded only when a line is given, so open() with no argument leaves step 1
        // without a device.
        if (line != null) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(device))
            // The CRLF ends the line, so the activity's line reader delivers it.
            receiver.inputStreamFeeder.write("$line\r\n".toByteArray())
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // Presses the button, runs the looper for 6 s and reads the view.
    fun MainActivity.press(button: Int, view: Int): String {
        findViewById<TextView>(button).performClick()
        // The 25 ms real sleeps let the IO threads progress while the looper advances.
        repeat(60) { ShadowLooper.idleMainLooper(100, MILLISECONDS); Thread.sleep(25) }
        return text(view)
    }

    @Test
    fun aReceiverThatSendsGgaPassesAndGetsTheCasterStream() {
        // This redirects every NTRIP connection to localhost through the property read in
        // checkNtripServerWithKeepAlive.
        System.setProperty("ntrip.host", "127.0.0.1")
        // A TCP server on 2102 feeds two casters, on 8686 and 2101, each with its own user and
        // mount point; timeout stops the process after 60 s.
        ProcessBuilder("timeout", "60", "str2str", "-in", "tcpsvr://:2102", "-out", "ntripc://user1:<NTRIP_PASSWORD>@:8686/GWACHEON",
            "-out", "ntripc://ngii1:ngii@:2101/VRS-RTCM32").start()
        val app = open("\$GNGGA,114455.00,3726.12,N,12700.12,E,4,12,0.8")
        assertEquals(STATUS_OK, app.press(R.id.btnConnectBt, R.id.tvStep2Status))
        assertEquals("1단계 완료: 블루투스 연결됨\n2단계 완료: NMEA 수신 확인됨\n", app.text(R.id.tvLog))
        assertEquals(STATUS_OK, app.press(R.id.btnStep3, R.id.tvStep3Status))
        assertTrue(app.isStep3Ok)
        // Bytes written here pass through the caster and the copy coroutine into the receiver
        // sink; the half-second sleep gives them time to arrive.
        Socket("127.0.0.1", 2102).use { it.getOutputStream().write("RTCM".toByteArray()) }
        Thread.sleep(500)
        assertEquals("RTCM", receiver.outputStreamSink.run { String(ByteArray(available()).also { read(it) }) })
        val ngiiId = app.findViewById<TextView>(R.id.etNgiiId)
        ngiiId.text = "ngii1"
        assertEquals(STATUS_OK, app.press(R.id.btnStep5, R.id.tvStep5Status))
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("국토지리정보원"))
        // ngii2 is not a user configured for either caster, so step 4 must end in error.
        ngiiId.text = "ngii2"
        assertEquals(STATUS_ERROR, app.press(R.id.btnStep4, R.id.tvStep4Status))
    }

    @Test
    fun stepOneFailsWithNoPairedReceiverAndStepTwoWithNoGga() {
        val unpaired = open()
        // Step 2 status stays empty because step 1 found no device.
        assertEquals("", unpaired.press(R.id.btnConnectBt, R.id.tvStep2Status))
        assertEquals(STATUS_ERROR, unpaired.text(R.id.tvStep1Status))
        // A GSV sentence is not GGA, so step 2 fails, yet the line is still shown.
        val line = "\$GPGSV,1,1,00*79"
        val app = open(line)
        assertEquals(STATUS_ERROR, app.press(R.id.btnConnectBt, R.id.tvStep2Status))
        assertEquals(line, app.text(R.id.tvNmea))
    }
}
