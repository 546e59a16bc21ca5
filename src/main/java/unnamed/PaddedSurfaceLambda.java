/*
 * Composes a surface. It picks a background color, tinted by tonal elevation when the color is the
 * scheme's surface color, and builds a modifier chain of shadow, background, clip, semantics and
 * pointer input. It then emits one layout node with a top-start box measure policy and runs the
 * content inside it. Remembered slots are read in a fixed order: the semantics lambda, then the
 * pointer handler, then the composite key hash. Composition matches slots by position, so that
 * order must stay the same on every pass.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

public final class PaddedSurfaceLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float absoluteTonalElevation;
    public final ComposableLambdaImpl content;

    public PaddedSurfaceLambda(Modifier modifier, long color, float absoluteTonalElevation, ComposableLambdaImpl content) {
        this.modifier = modifier;
        this.color = color;
        this.absoluteTonalElevation = absoluteTonalElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The same rectangle shape is used for the shadow layer, the background and the clip.
        Shape shape = ComposeValues.RECTANGLE_SHAPE;
        Composer composer = (Composer) $composer;
        int changed = (Integer) $changed;
        // When the low two bits of changed equal 2 the inputs are unchanged, and the body may be
        // skipped through composer.skipToGroupEnd().
        boolean shouldCompose = composer.shouldExecute(changed & 1, (changed & 3) != 2);
        Unit unit = Unit.INSTANCE;
        if (shouldCompose) {
            ColorScheme colorScheme = (ColorScheme) composer.consume(MaterialLocals.LOCAL_COLOR_SCHEME);
            boolean tonalElevationEnabled = (Boolean) composer.consume(MaterialLocals.LOCAL_TONAL_ELEVATION_ENABLED);
            long backgroundColor = colorScheme.surface;
            long color = this.color;
            // The tint is applied only when the color equals colorScheme.surface and tonal
            // elevation is enabled. Any other color is used as given. A surface color with zero
            // elevation is kept unchanged.
            if (Colors.equal(color, backgroundColor) && tonalElevationEnabled) {
                float elevation = this.absoluteTonalElevation;
                if (!Dp.equal(elevation, 0.0F)) {
                    // Composites the elevation tint over the surface color (source-over blending)
                    long tint = Colors.convert(Colors.copy(((float) Math.log(elevation + 1.0F) * 4.5F + 2.0F) / 100.0F, colorScheme.surfaceTint), Colors.colorSpace(backgroundColor));
                    float surfaceAlpha = Colors.alpha(backgroundColor);
                    float tintAlpha = Colors.alpha(tint);
                    float inverseTintAlpha = 1.0F - tintAlpha;
                    // With an opaque surface, alpha is 1 * (1 - 0.0512) + 0.0512 = 1, so the
                    // result stays opaque. Each channel is then a weighted average of surface and
                    // tint.
                    float alpha = surfaceAlpha * inverseTintAlpha + tintAlpha;
                    float tintRed = Colors.red(tint);
                    float surfaceRed = Colors.red(backgroundColor);
                    // The alpha == 0 check avoids dividing by zero. A fully transparent result
                    // gets zero color channels.
                    float red = alpha == 0.0F ? 0.0F : (surfaceRed * surfaceAlpha * inverseTintAlpha + tintRed * tintAlpha) / alpha;
                    float tintGreen = Colors.green(tint);
                    float surfaceGreen = Colors.green(backgroundColor);
                    float green = alpha == 0.0F ? 0.0F : (surfaceGreen * surfaceAlpha * inverseTintAlpha + tintGreen * tintAlpha) / alpha;
                    float tintBlue = Colors.blue(tint);
                    float surfaceBlue = Colors.blue(backgroundColor);
                    backgroundColor = ColorFactory.color(red, green, alpha == 0.0F ? 0.0F : (surfaceBlue * surfaceAlpha * inverseTintAlpha + tintBlue * tintAlpha) / alpha, alpha, Colors.colorSpace(backgroundColor));
                }
            } else {
                backgroundColor = color;
            }
            // Density.toPx scales dp by the screen density. The shadow layer is added only for a
            // positive pixel elevation, and the elevation passed here is 0 dp.
            float shadowElevation = ((Density) composer.consume(UiLocals.LOCAL_DENSITY)).toPx(0.0F);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier shadowModifier;
            if (shadowElevation > 0.0F) {
                long shadowColor = GraphicsLayerDefaults.SHADOW_COLOR;
                shadowModifier = ComposeHelpers.graphicsLayer(emptyModifier, shadowElevation, TransformOrigin.CENTER, shape, false, shadowColor, shadowColor);
            } else {
                shadowModifier = emptyModifier;
            }
            // The chain runs in this order: the caller's modifier, the shadow, the shape-filled
            // background and then the clip. Semantics and pointer input are appended after the
            // clip.
            Modifier surfaceModifier = ComposeHelpers.clip(Background.background(modifier.then(shadowModifier).then(emptyModifier), backgroundColor, shape), shape, 518143);
            Object cachedSemantics = composer.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            // The slot is filled once, on the first composition while it still holds the EMPTY
            // marker. Later passes reuse the stored object.
            if (cachedSemantics == empty) {
                cachedSemantics = new OneArgLambda(2);
                composer.updateRememberedValue(cachedSemantics);
            }
            Function1 semantics = (Function1) cachedSemantics;
            AtomicInteger idCounter = SemanticsIds.lastIdentifier;
            Modifier semanticsModifier = surfaceModifier.then(new AppendedSemanticsElement(semantics, false));
            Object cachedHandler = composer.rememberedValue();
            if (cachedHandler == empty) {
                cachedHandler = SurfacePointerInput.EMPTY_HANDLER;
                composer.updateRememberedValue(cachedHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
            bv2 nBv2 = rw3.a;
            // Unit is passed as the key. Because the key never changes, key changes never restart
            // the pointer handler.
            Modifier inputModifier = semanticsModifier.then(new SuspendPointerInputElement(unit, null, handler, 6));
            MeasurePolicy measurePolicy = BoxMeasurePolicies.maybeCached(BiasAlignment.TOP_START, true);
            int compositeKeyHash = ComposeValues.currentCompositeKeyHash(composer);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifiers.materializeModifier(composer, inputModifier);
            ComposeUiNodeCompanion.INSTANCE.getClass();
            Function0 nodeFactory = ComposeUiNode.CONSTRUCTOR;
            composer.startReusableNode();
            // On first insertion a new node is made from the factory; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, ComposeUiNode.SET_MEASURE_POLICY, measurePolicy);
            ComposeHelpers.set(composer, ComposeUiNode.SET_RESOLVED_COMPOSITION_LOCALS, localMap);
            NodeSetter setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
            // The hash is pushed to the node only on insertion or when it differs from the
            // remembered value, so unchanged hashes cause no node update.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(compositeKeyHash);
                composer.apply(setCompositeKeyHash, compositeKeyHash);
            }
            ComposeHelpers.set(composer, ComposeUiNode.SET_MODIFIER, materializedModifier);
            // Content is run after startReusableNode and before endNode, so whatever it emits
            // becomes children of this node.
            content.invoke(composer, 0);
            // Closes the node opened by startReusableNode(); the two calls must stay paired.
            composer.endNode(true);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
