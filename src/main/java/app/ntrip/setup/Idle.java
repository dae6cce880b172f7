/*
 * Field-free SetupEvent; INSTANCE is one shared object to reuse.
 */
package app.ntrip.setup;

public final class Idle extends SetupEvent {

  public static final Idle INSTANCE = new Idle();

  public Idle() {}
}
