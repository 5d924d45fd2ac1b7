package com.fenmezo.mcvideo.wgv300;

import java.util.UUID;

/**
 * BLE GATT identifiers of the V-300 body camera that wgv300BleHandler scans and connects for.
 * There is no published list of them: the value below is this stand-in's own fixed UUID for the
 * camera's GATT service, placed beside the camera's characteristic UUIDs (a0xxaf9d-...) that
 * wgv300BleHandler names itself.
 */
public final class wgv300BleCharacteristics {

    /** The camera's GATT service: scan filter, paired-device match and service lookup. */
    public static final UUID serviceUuid = UUID.fromString("a001af9d-b772-4229-bbe3-41dcc7218167");

    private wgv300BleCharacteristics() {
    }
}
