// Stand-in for a part of AndroidX Core.
package graphics;

import android.graphics.Path;

/**
 * One command of SVG path data: its letter and its numbers. nodesToPath draws a list of them.
 */
public final class PathDataNode {
    public char mType;
    public float[] mParams;

    public static void nodesToPath(final PathDataNode[] nodes, final Path path) {
        // current point, last control point, start of the current sub-path
        final float[] state = new float[6];
        char previous = 'm';
        for (final PathDataNode node : nodes) {
            addCommand(path, state, previous, node.mType, node.mParams);
            previous = node.mType;
        }
    }

    private static void addCommand(final Path path, final float[] s, final char previous, final char cmd, final float[] p) {
        float x = s[0], y = s[1], cx = s[2], cy = s[3], sx = s[4], sy = s[5];
        int step;
        switch (cmd) {
            case 'z': case 'Z':
                path.close();
                x = sx; y = sy; cx = sx; cy = sy;
                path.moveTo(x, y);
                s[0] = x; s[1] = y; s[2] = cx; s[3] = cy;
                return;
            case 'h': case 'H': case 'v': case 'V': step = 1; break;
            case 'c': case 'C': step = 6; break;
            case 's': case 'S': case 'q': case 'Q': step = 4; break;
            case 'a': case 'A': step = 7; break;
            default: step = 2; break;
        }
        char last = previous;
        // A trailing group with too few numbers for one command is skipped here, while AndroidX
        // steps while k is below the array length, so such a group runs past the array there.
        for (int k = 0; k + step <= p.length; k += step) {
            switch (cmd) {
                case 'm': x += p[k]; y += p[k + 1];
                    if (k > 0) { path.rLineTo(p[k], p[k + 1]); } else { path.rMoveTo(p[k], p[k + 1]); sx = x; sy = y; }
                    break;
                case 'M': x = p[k]; y = p[k + 1];
                    if (k > 0) { path.lineTo(x, y); } else { path.moveTo(x, y); sx = x; sy = y; }
                    break;
                case 'l': path.rLineTo(p[k], p[k + 1]); x += p[k]; y += p[k + 1]; break;
                case 'L': path.lineTo(p[k], p[k + 1]); x = p[k]; y = p[k + 1]; break;
                case 'h': path.rLineTo(p[k], 0); x += p[k]; break;
                case 'H': path.lineTo(p[k], y); x = p[k]; break;
                case 'v': path.rLineTo(0, p[k]); y += p[k]; break;
                case 'V': path.lineTo(x, p[k]); y = p[k]; break;
                case 'c': path.rCubicTo(p[k], p[k + 1], p[k + 2], p[k + 3], p[k + 4], p[k + 5]);
                    cx = x + p[k + 2]; cy = y + p[k + 3]; x += p[k + 4]; y += p[k + 5]; break;
                case 'C': path.cubicTo(p[k], p[k + 1], p[k + 2], p[k + 3], p[k + 4], p[k + 5]);
                    cx = p[k + 2]; cy = p[k + 3]; x = p[k + 4]; y = p[k + 5]; break;
                case 's': case 'S': {
                    // The first control point mirrors the previous curve's second one.
                    float rx = 0, ry = 0;
                    if ("cCsS".indexOf(last) >= 0) { rx = x - cx; ry = y - cy; }
                    final float bx = cmd == 's' ? x + p[k] : p[k], by = cmd == 's' ? y + p[k + 1] : p[k + 1];
                    final float ex = cmd == 's' ? x + p[k + 2] : p[k + 2], ey = cmd == 's' ? y + p[k + 3] : p[k + 3];
                    path.cubicTo(x + rx, y + ry, bx, by, ex, ey);
                    cx = bx; cy = by; x = ex; y = ey;
                    break;
                }
                case 'q': path.rQuadTo(p[k], p[k + 1], p[k + 2], p[k + 3]);
                    cx = x + p[k]; cy = y + p[k + 1]; x += p[k + 2]; y += p[k + 3]; break;
                case 'Q': path.quadTo(p[k], p[k + 1], p[k + 2], p[k + 3]);
                    cx = p[k]; cy = p[k + 1]; x = p[k + 2]; y = p[k + 3]; break;
                case 't': case 'T': {
                    float rx = 0, ry = 0;
                    if ("qQtT".indexOf(last) >= 0) { rx = x - cx; ry = y - cy; }
                    final float ex = cmd == 't' ? x + p[k] : p[k], ey = cmd == 't' ? y + p[k + 1] : p[k + 1];
                    cx = x + rx; cy = y + ry;
                    path.quadTo(cx, cy, ex, ey);
                    x = ex; y = ey;
                    break;
                }
                case 'a': case 'A': {
                    final float ex = cmd == 'a' ? x + p[k + 5] : p[k + 5], ey = cmd == 'a' ? y + p[k + 6] : p[k + 6];
                    arcTo(path, x, y, ex, ey, p[k], p[k + 1], p[k + 2], p[k + 3] != 0, p[k + 4] != 0);
                    x = ex; y = ey; cx = x; cy = y;
                    break;
                }
                default: break;
            }
            last = cmd;
        }
        s[0] = x; s[1] = y; s[2] = cx; s[3] = cy; s[4] = sx; s[5] = sy;
    }

    // SVG elliptical arc from (x0,y0) to (x1,y1), converted to center form (SVG 1.1, F.6.5).
    private static void arcTo(final Path path, final float x0, final float y0, final float x1, final float y1, float rx, float ry,
                              final float rotation, final boolean largeArc, final boolean sweep) {
        // Coincident end points add a zero-length line here, while AndroidX returns from its arc
        // drawing without adding anything to the path.
        if (rx == 0 || ry == 0 || (x0 == x1 && y0 == y1)) {
            path.lineTo(x1, y1);
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        final double phi = Math.toRadians(rotation), cos = Math.cos(phi), sin = Math.sin(phi);
        final double dx = (x0 - x1) / 2.0, dy = (y0 - y1) / 2.0;
        final double px = cos * dx + sin * dy, py = -sin * dx + cos * dy;
        final double scale = px * px / (rx * rx) + py * py / (ry * ry);
        if (scale > 1) {
            rx *= (float) Math.sqrt(scale);
            ry *= (float) Math.sqrt(scale);
        }
        final double num = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        final double den = rx * rx * py * py + ry * ry * px * px;
        double coef = Math.sqrt(Math.max(0, num / den));
        if (largeArc == sweep) {
            coef = -coef;
        }
        final double qx = coef * rx * py / ry, qy = -coef * ry * px / rx;
        final double centerX = cos * qx - sin * qy + (x0 + x1) / 2.0, centerY = sin * qx + cos * qy + (y0 + y1) / 2.0;
        final double start = Math.atan2((py - qy) / ry, (px - qx) / rx);
        double sweepAngle = Math.atan2((-py - qy) / ry, (-px - qx) / rx) - start;
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }
        // The arc is drawn as short line segments along the ellipse.
        final int segments = Math.max(4, (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 32)));
        // AndroidX instead fits the arc with cubic Bézier segments, so the path this stub builds
        // is a polyline that only approximates that curve.
        for (int i = 1; i <= segments; i++) {
            final double angle = start + sweepAngle * i / segments;
            final double ex = rx * Math.cos(angle), ey = ry * Math.sin(angle);
            path.lineTo((float) (cos * ex - sin * ey + centerX), (float) (sin * ex + cos * ey + centerY));
        }
    }
}
