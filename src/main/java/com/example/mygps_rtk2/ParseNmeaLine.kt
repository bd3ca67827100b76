/*
 * Hands each NMEA line straight to parseNmeaForDisplay without further processing.
 */
package com.example.mygps_rtk2

fun MainActivity.parseNmeaLine(line: String) {
    parseNmeaForDisplay(line)
}
