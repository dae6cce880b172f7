package app.rtk;

public abstract class BaseRoverSetup {

    public static final RoverSetupSerializerHolder Companion = new RoverSetupSerializerHolder();

    public static final a4.d_2 sharedSerializer$delegate = i5.c_2.W(2, RoverSetupSerializer.instance);

    public Integer id;

    public BaseRoverSetup() {
    }

    /** Every setup is listed under its profile name. */
    public abstract String getProfileName();

    // The lowest bit of seenMask tells whether the id was present in the decoded input.
    public BaseRoverSetup(int seenMask, Integer id) {
        // id is null whenever bit 1 is clear, even if a value was passed.
        if ((seenMask & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
    }

    public static final void write$Self(BaseRoverSetup self, y4.b_2 output, z4.g1 serialDesc) {
        b4.s_2.k("self", self);
        // A null id is written only when the output asks for defaults. Otherwise element 0 is left
        // out.
        if (output.h(serialDesc) || self.id != null) {
            z4.q0_2 intSerializer = z4.q0_2.a;
            output.k(serialDesc, self.id);
        }
    }

}
