// Stand-in for a part of mp4parser (org.mp4parser).
package track;

import org.mp4parser.Container;
import org.mp4parser.boxes.iso14496.part12.SampleAuxiliaryInformationOffsetsBox;
import org.mp4parser.boxes.iso14496.part12.SampleAuxiliaryInformationSizesBox;

/**
 * The saio (offsets) and saiz (sizes) boxes of a sample table or track fragment that hold the
 * encryption data: those with no auxiliary info type or a CENC one.
 */
public final class AuxInfoTables {
    public final Container container;
    public SampleAuxiliaryInformationOffsetsBox offsets;
    public SampleAuxiliaryInformationSizesBox sizes;

    public AuxInfoTables(Container container) {
        this.container = container;
    }

    public void load() {
        for (SampleAuxiliaryInformationSizesBox box : this.container.getBoxes(SampleAuxiliaryInformationSizesBox.class)) {
            if (isEncryption(box.getAuxInfoType())) {
                this.sizes = box;
            }
        }
        for (SampleAuxiliaryInformationOffsetsBox box : this.container.getBoxes(SampleAuxiliaryInformationOffsetsBox.class)) {
            if (isEncryption(box.getAuxInfoType())) {
                this.offsets = box;
            }
        }
    }

    private static boolean isEncryption(String type) {
        return type == null || "cenc".equals(type) || "cbc1".equals(type) || "cens".equals(type) || "cbcs".equals(type);
    }
}
