/*
 * Six anchoring kinds for a rule; write stores the constant's name, so renaming a constant changes
 * the written form.
 */
package app.filters;

import binary.BinaryWritable;

import java.io.DataOutputStream;
import java.io.IOException;

public enum AnchorType implements BinaryWritable {
    NoAnchoring,
    LeftAnchored,
    RightAnchored,
    LeftRightAnchored,
    DomainAnchored,
    DomainRightAnchored;

    @Override
    public final void write(DataOutputStream dataOutput) throws IOException {
        dataOutput.writeUTF(name());
    }
}
