/*
 * Runs step 1: marks it checking, awaits checkBluetoothConnection, then either marks OK and logs,
 * or marks error and shows a dialog.
 */
package com.example.mygps_rtk2

suspend fun MainActivity.checkBluetoothStep() {
    updateStepStatus(1, STATUS_CHECKING, 0xFF666666.toInt())
    val connected = checkBluetoothConnection()
    if (connected) {
        updateStepStatus(1, STATUS_OK, 0xFF2E7D32.toInt())
        log("1단계 완료: 블루투스 연결됨")
    } else {
        updateStepStatus(1, STATUS_ERROR, 0xFFD32F2F.toInt())
        showResultDialog("연결 오류", "블루투스 연결에 실패했습니다. 장치의 전원과 페어링 상태를 확인해주세요.")
    }
}
