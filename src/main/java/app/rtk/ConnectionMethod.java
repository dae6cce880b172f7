package app.rtk;

/** How the receiver is reached: NetworkSettings (TCP) or BluetoothDeviceInfo (Bluetooth SPP). */
public abstract class ConnectionMethod {
}
