package app.gps;

import kotlin.jvm.internal.Intrinsics;

public final class SatelliteListSentence extends GpsSentence {

    public SatelliteInfo[] satellites;

    public SatelliteListSentence() {
        this.satellites = new SatelliteInfo[0];

        setType("SX");
    }

    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        this.valid = i2 > 1;
        this.valid = this.valid && isChecksumValid(bArr, i, i2);
        if (this.valid) {
            SatelliteInfo satelliteInfo;
            int i3 = (i2 - 1) / 2;
            Object[] objArr = new SatelliteInfo[i3];
            int i4 = 0;
            while (i4 < i3) {
                objArr[i4] = new SatelliteInfo();
                i4++;
            }
            this.satellites = (SatelliteInfo[]) objArr;
            int i5 = 0;
            while (i5 < i3) {
                satelliteInfo = new SatelliteInfo();
                int i6 = i + ((i5 * 2) + 0);
                byte b = bArr[i6 + 0];
                int i7 = b != (byte) 1 ? b != (byte) 2 ? b != (byte) 3 ? b != (byte) 4 ? b != (byte) 5 ? b != (byte) 6 ? b != (byte) 7 ? 1 : 8 : 7 : 6 : 5 : 4 : 3 : 2;
                app.io.StringUtils.checkSetterValue("<set-?>", i7);
                satelliteInfo.prn = i7;
                satelliteInfo.elevation = bArr[i6 + 1];
                Object[] objArr2 = this.satellites;
                Intrinsics.checkNotNull(objArr2);
                objArr2[i5] = satelliteInfo;
                i5++;
            }
        } else {
            this.satellites = new SatelliteInfo[0];
        }
        return this.valid;
    }
}
