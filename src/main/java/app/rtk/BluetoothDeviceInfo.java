package app.rtk;

/** A receiver reached over Bluetooth SPP. */
public final class BluetoothDeviceInfo extends ConnectionMethod {
    public final String address;
    public final String name;

    public BluetoothDeviceInfo(String address, String name) {
        this.address = address;
        this.name = name;
    }
}
