package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.internal.measurement.zzacb;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

/** Jobs of the bundled Compose, ConstraintLayout and Play services internals that need no Android runtime. */
public class LibraryInternalsPart2Test {

    @Test
    public void springSpecAnimatesEachComponentWithItsSpring() {
        // Critically damped (ratio 1), stiffness 400: x(t) = x0 (1 + 20t) e^-20t.
        MultiHolder spec = new MultiHolder(1f, 400f, new AnimVector(0.5f, 0.5f));
        AnimVector from = new AnimVector(0f, 100f), rest = new AnimVector(0f, 0f), to = new AnimVector(100f, 100f);
        assertEquals(26.424f, spec.animate(50_000_000L, from, rest, to).get(0), 0.01f);
        assertEquals(100f, spec.animate(50_000_000L, from, rest, to).get(1), 0f);
        long duration = spec.getDurationNanos(from, rest, to);
        assertTrue(duration > 300_000_000L && duration < 1_000_000_000L);
        assertEquals(100f, spec.animate(duration, from, rest, to).get(0), 0.5f);
        assertEquals(0f, spec.add(from, rest, to).get(0), 0f);
        assertFalse(spec.isInfinite());
        MultiHolder shared = new MultiHolder(1f, 400f);
        assertSame(shared.getAnimation(0), shared.getAnimation(3));
    }

    @Test
    public void velocityIsClampedPerAxisAndMaximumMustBePositive() {
        MultiHolder tracker = new MultiHolder(0);
        VelocityTracker2D axes = (VelocityTracker2D) tracker.payload;
        ((AxisVelocityTracker) axes.xTracker).addPosition(0, 0f);
        ((AxisVelocityTracker) axes.xTracker).addPosition(100, 300f);
        ((AxisVelocityTracker) axes.yTracker).addPosition(0, 0f);
        ((AxisVelocityTracker) axes.yTracker).addPosition(100, -50f);
        long v = tracker.clampVelocity(VectorUtils.packFloats(1000f, 1000f));
        assertEquals(1000f, PackedVelocity.getX(v), 0f);
        assertEquals(-500f, PackedVelocity.getY(v), 0.001f);
        assertThrows(IllegalArgumentException.class, () -> tracker.clampVelocity(VectorUtils.packFloats(0f, 5f)));
    }

    @Test
    public void futureRolesMirrorTasksAndCallables() throws Exception {
        assertEquals("done", new MultiHolder(21, (Callable) () -> "done").call().get());
        TaskFuture future = new TaskFuture();
        assertSame(future, new MultiHolder(22, future).call());
        TaskCompletionSource ok = new TaskCompletionSource();
        ok.a("v");
        new MultiHolder(22, future).onComplete(ok.a);
        assertEquals("v", future.get());
        TaskFuture failed = new TaskFuture();
        TaskCompletionSource bad = new TaskCompletionSource();
        Exception boom = new Exception("boom");
        bad.setException(boom);
        new MultiHolder(22, failed).onComplete(bad.a);
        ExecutionException e = assertThrows(ExecutionException.class, failed::get);
        assertSame(boom, e.getCause());
        TaskCompletionSource canceled = new TaskCompletionSource();
        canceled.a.q();
        TaskFuture cancelled = new TaskFuture();
        new MultiHolder(22, cancelled).onComplete(canceled.a);
        assertTrue(cancelled.isCancelled());
        // The licence bridge stores a null result as a marker and keeps only the first result.
        LicenseTaskFuture license = new LicenseTaskFuture();
        TaskCompletionSource nothing = new TaskCompletionSource();
        nothing.a(null);
        new MultiHolder(30, license).onComplete(nothing.a);
        new MultiHolder(30, license).onComplete(ok.a);
        assertTrue(license.isDone());
        assertNull(license.get());
    }

    @Test
    public void latchAndTokenListenersReleaseAndCancel() {
        MultiHolder latch = new MultiHolder(12);
        latch.onFailure(new Exception());
        assertEquals(0, ((CountDownLatch) latch.payload).getCount());
        TaskCompletionSource source = new TaskCompletionSource();
        new MultiHolder(new CompletionOwner(), new MultiHolder(0, source)).onSuccess(null);
        assertTrue(source.a.i());
    }

    @Test
    public void consentMapRecordsSourcesAndCopiesItsInput() {
        EnumMap<zzjk, ConsentSource> given = new EnumMap<>(zzjk.class);
        MultiHolder consent = new MultiHolder(given);
        consent.setConsent(zzjk.AD_STORAGE, -30);
        consent.setConsent(zzjk.ANALYTICS_STORAGE, -20);
        consent.setConsent(zzjk.AD_USER_DATA, 7);
        assertTrue(given.isEmpty());
        assertEquals("13100", consent.toString());
        consent.setConsentStatus(zzjk.AD_PERSONALIZATION, ConsentSource.MANIFEST);
        assertEquals("13102", consent.toString());
    }

    @Test
    public void messageRolesPickTheFirstFactoryAndWriteNestedItems() throws IOException {
        MultiHolder factories = new MultiHolder(7, new MessageInfoSource[]{source(String.class), source(Integer.class)});
        assertTrue(factories.supportsType(Integer.class));
        assertEquals(Integer.class, factories.getMessageInfo(Integer.class).type);
        assertThrows(UnsupportedOperationException.class, () -> factories.getMessageInfo(Long.class));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        zzada stream = new zzada(out);
        MultiHolder writer = new MultiHolder(stream);
        assertSame(writer, stream.a);
        MessageWriterSchema schema = new MessageWriterSchema() {
            @Override
            public void writeTo(Object message, FieldWriter w) throws IOException {
                w.writeBytesOrMessage(5, new zzacr(new byte[]{7}));
            }

            @Override
            public int getSerializedSize(Object message) {
                return 7;
            }
        };
        writer.writeMessage(2, new zzacb(), schema);
        assertArrayEquals(new byte[]{0x12, 7, 0x0B, 0x10, 5, 0x1A, 1, 7, 0x0C}, out.toByteArray());
    }

    private static MessageInfoSource source(Class type) {
        return new MessageInfoSource() {
            @Override
            public boolean supportsType(Class t) {
                return t == type;
            }

            @Override
            public MessageDescriptor getMessageInfo(Class t) {
                return new MessageDescriptor(t);
            }
        };
    }

    private static TreeNode node(TreeNode parent, int id, Callback props, Coordinator at) {
        TreeNode n = new TreeNode(id, false);
        if (props != null) {
            ConfigNode semantics = new ConfigNode(props);
            semantics.coordinator = at;
            n.nodes.append(semantics);
        }
        if (parent != null) {
            parent.insert(n);
        }
        return n;
    }

    private static Coordinator box(Coordinator parent, float x, float y, float w, float h) {
        Coordinator c = new Coordinator();
        c.parent = parent;
        c.x = x;
        c.y = y;
        c.width = w;
        c.height = h;
        return c;
    }

    @Test
    public void nodeWalkerWalksMergesAndMeasuresTheSemanticsTree() {
        Coordinator rootBox = box(null, 10, 20, 1000, 800), aBox = box(rootBox, 100, 50, 200, 100), a1Box = box(aBox, 150, 80, 100, 50);
        NodeRole button = new NodeRole("Button");
        TreeNode root = node(null, 1, c -> null, rootBox);
        TreeNode a = node(root, 2, c -> {
            PropertyConfig p = (PropertyConfig) c;
            p.mergeDescendants = true;
            p.props.put(SemanticsKeys.ROLE, button);
            p.props.put(SemanticsKeys.DESCRIPTION, Collections.singletonList("Play"));
            return null;
        }, aBox);
        TreeNode a1 = node(a, 3, c -> ((PropertyConfig) c).props.put(SemanticsKeys.DESCRIPTION, Arrays.asList("icon")), a1Box);
        TreeNode a2 = node(a, 4, null, null);
        node(a2, 5, c -> ((PropertyConfig) c).props.put(SemanticsKeys.DESCRIPTION, Arrays.asList("label")), null);
        node(root, 6, c -> null, null).isDeactivated = true;
        TreeNode leaf = node(root, 7, c -> null, null);

        NodeWalker top = SemanticsNodes.walkerFor(root, true);
        List children = top.getChildNodes(false, false);
        assertEquals(2, children.size());
        NodeWalker merged = (NodeWalker) children.get(0);
        assertTrue(merged.isCollapsed());
        assertEquals(Arrays.asList("Play", "icon", "label"), merged.getMergedState().props.get(SemanticsKeys.DESCRIPTION));
        assertTrue(((NodeWalker) children.get(1)).isLeafTarget());
        assertFalse(SemanticsNodes.walkerFor(a1, true).isLeafTarget());

        // Unmerged, the fake description child comes first and the fake role child last.
        List unmerged = SemanticsNodes.walkerFor(a, false).getChildNodes(false, true);
        assertEquals(4, unmerged.size());
        NodeWalker description = (NodeWalker) unmerged.get(0), role = (NodeWalker) unmerged.get(3);
        assertEquals(2_000_000_002, description.depth);
        assertEquals(1_000_000_002, role.depth);
        assertSame(button, role.modifierState.props.get(SemanticsKeys.ROLE));
        assertEquals(a, description.findParent().layoutNode);
        assertEquals(a, ((NodeWalker) unmerged.get(2)).findParent().layoutNode); // id 5, under a2
        assertNull(top.findParent());

        NodeWalker icon = SemanticsNodes.walkerFor(a1, true);
        assertEquals("Bounds(250.0, 130.0, 350.0, 180.0)", icon.boundsInRoot().toString());
        assertEquals("Bounds(260.0, 150.0, 360.0, 200.0)", icon.boundsInWindow().toString());
        assertEquals("Bounds(150.0, 80.0, 200.0, 100.0)", icon.localPositionOf(a1Box).toString());
        assertSame(Bounds.EMPTY, top.localPositionOf(a1Box));
    }

    @Test
    public void lazyItemIsRenderedThroughItsIntervalOrSkipped() {
        List<Object> calls = new ArrayList<>();
        ky1 provider = new ky1("scope");
        provider.b.a.add(10, new k50((k50.Function4) (s, i, c, ch) -> calls.add("first")));
        provider.b.a.add(5, new k50((k50.Function4) (s, i, c, ch) -> calls.add(s + ":" + i)));
        j60 composer = new j60();
        assertSame(v84.a, new RenderStepLambda(provider, 13).i(composer, 0));
        assertEquals(Collections.singletonList("scope:3"), calls);
        composer.skipping = true;
        new RenderStepLambda(provider, 13).i(composer, 2);
        assertEquals(1, calls.size());
        assertEquals(1, composer.skipped);
    }

    @Test
    public void disappearingItemsElementMovesItsNodeToANewAnimator() {
        mx1 first = new mx1(), second = new mx1();
        DisplayingDisappearingItemsElement element = new DisplayingDisappearingItemsElement(first);
        kx1 node = (kx1) element.e();
        assertSame(first, node.G);
        assertEquals(element, new DisplayingDisappearingItemsElement(first));
        new DisplayingDisappearingItemsElement(second).f(node);
        assertSame(first, node.G);
        node.F = true;
        first.b = node;
        first.disappearingItems.add("row");
        new DisplayingDisappearingItemsElement(second).f(node);
        assertSame(second, node.G);
        assertSame(node, second.b);
        assertNull(first.b);
        assertTrue(first.disappearingItems.isEmpty());
    }

    @Test
    public void surfaceBodyTintsItsColourAndEmitsOneBox() {
        long white = la4.j(1f, 1f, 1f, 1f, p20.SRGB), blue = la4.j(0f, 0f, 1f, 1f, p20.SRGB);
        j60 composer = new j60();
        composer.locals.put(z20.a, new x20(white, blue));
        composer.locals.put(z60.h, Proxy.newProxyInstance(vn0.class.getClassLoader(), new Class[]{vn0.class}, (p, m, a) -> (Float) a[0] * 2f));
        int[] drawn = new int[1];
        k50 content = new k50((jc1) (c, ch) -> drawn[0]++);
        PaddedSurfaceLambda surface = new PaddedSurfaceLambda(rd2.a, white, 3f, content);
        assertSame(v84.a, surface.i(composer, 0));
        // Elevation 3 gives a tint alpha of (ln 4 * 4.5 + 2) / 100, about 21/255, over opaque white.
        long tinted = la4.j(234 / 255f, 234 / 255f, 1f, 1f, p20.SRGB);
        TreeNode box = (TreeNode) composer.nodes.get(0);
        assertEquals("background[" + tinted + ", RectangleShape], clip[RectangleShape], semantics[false], pointerInput[kotlin.Unit]", box.modifier.toString());
        assertTrue(((ut.BoxPolicy) box.measurePolicy).propagateMinConstraints);
        assertEquals(1, drawn[0]);
        Object semantics = composer.slots.get(0);
        composer.recompose(false);
        surface.i(composer, 0);
        assertEquals(1, composer.nodes.size());
        assertSame(semantics, composer.slots.get(0));
        assertEquals(2, drawn[0]);
        composer.recompose(true);
        surface.i(composer, 2);
        assertEquals(1, composer.skipped);
        j60 plain = new j60();
        plain.locals.putAll(composer.locals);
        long red = la4.j(1f, 0f, 0f, 1f, p20.SRGB);
        new PaddedSurfaceLambda(rd2.a, red, 3f, content).i(plain, 0);
        assertTrue(((TreeNode) plain.nodes.get(0)).modifier.toString().startsWith("background[" + red + ","));
    }
}
