package app.rtk;

public final class SuspendRoverState extends e4.c_2 {
    public final SetupRepository owner;

    public SetupStep[] items;

    public byte[] bytes;

    public SetupRepository service;

    public int total;

    public int count;

    public int offset;

    public int length;

    public int index;

    public Object result;

    public int label;

    public SuspendRoverState(SetupRepository setupRepository, c4.e_2 completion) {
        super(completion);
        this.owner = setupRepository;
    }

    /**
     * Saves the resumed value and sets the top bit of label while the low bits keep the step. It
     * then re-enters parseStream with null and 0, so only the fields here carry state across the
     * resume.
     */
    @Override
    public final Object d(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.parseStream(null, 0, this);
    }
}
