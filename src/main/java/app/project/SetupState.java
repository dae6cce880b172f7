package app.project;

import app.session.SessionViewModel;

import coordinates.Coordinate;

/**
 * Plain holder of setup form values; every string starts empty, and no array starts null.
 */
public final class SetupState extends SessionViewModel {
    public int mode = 1;
    public int count = 2;
    public String name = "";
    public String description = "";
    public String notes = "";
    public String code = "";
    public Coordinate settings = new Coordinate();
    /**
     * Three fixed slots each, unlike the empty arrays below.
     */
    public String[] tags = {"", "", ""};
    public String[] labels = {"", "", ""};
    public String[] items = new String[0];
    public String[] entries = new String[0];
    public String[] options = new String[0];
}
