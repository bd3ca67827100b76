/*
 * Runs step 2: waits, then passes only if a GGA sentence arrived recently.
 */
package com.example.mygps_rtk2

import kotlinx.coroutines.delay

suspend fun MainActivity.checkNmeaStep() {
    delay(3000) // 3초간 수신 대기

    // lastGgaTime must be under 5000 ms old after the wait; e.g. 4999 ms passes, 5000 ms fails.
    val isAlive = System.currentTimeMillis() - lastGgaTime < 5000
    if (isAlive) {
        updateStepStatus(2, STATUS_OK, 0xFF2E7D32.toInt())
        log("2단계 완료: NMEA 수신 확인됨")
    } else {
        updateStepStatus(2, STATUS_ERROR, 0xFFD32F2F.toInt())
        showResultDialog("데이터 수신 실패", "장비와의 통신에 문제가 있습니다. GPS를 껐다 켜신 후 다시 접속해보시거나 구형장비인 경우 설정-통신설정-블루투스-켜고끄기 체크를 없앤후 5초후에 다시 체크를 하세요")
    }
}
