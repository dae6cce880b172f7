/*
 * Three stages of a connection: disconnected, connecting and connected.
 */
package app.rtk;

public enum ConnectionState {
  DISCONNECTED,
  CONNECTING,
  CONNECTED;
}
