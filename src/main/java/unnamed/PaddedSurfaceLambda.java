package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Composable body that draws a surface in the given color, tinted by tonal elevation, and then
 * emits the content inside it.
 */
public final class PaddedSurfaceLambda implements Function2 {
    public final ud2 modifier;
    public final long color;
    public final float absoluteTonalElevation;
    public final k50 content;

    public PaddedSurfaceLambda(ud2 modifier, long color, float absoluteTonalElevation, k50 content) {
        this.modifier = modifier;
        this.color = color;
        this.absoluteTonalElevation = absoluteTonalElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xj1 shape = g74.f;
        j60 composer = (j60) object;
        int changed = (Integer) object2;
        // When the low two bits of changed equal 2 the inputs are unchanged, and the body may be
        // skipped through composer.U().
        boolean shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
        Unit unit = Unit.INSTANCE;
        if (shouldCompose) {
            x20 colorScheme = (x20) composer.j(z20.a);
            boolean tonalElevationEnabled = (Boolean) composer.j(z20.b);
            long backgroundColor = colorScheme.p;
            long color = this.color;
            // The tint applies only when the color equals the scheme's background and tonal
            // elevation is on. Otherwise the given color is used unchanged.
            if (p20.c(color, backgroundColor) && tonalElevationEnabled) {
                float elevation = this.absoluteTonalElevation;
                // A zero elevation leaves the background color as it is.
                if (!rq0.g(elevation, 0.0F)) {
                    // Composites the elevation tint over the surface color (source-over blending)
                    long tint = p20.a(p20.b(((float) Math.log(elevation + 1.0F) * 4.5F + 2.0F) / 100.0F, colorScheme.t), p20.f(backgroundColor));
                    // Tint alpha is (ln(elevation + 1) * 4.5 + 2) / 100. For example, elevation 3
                    // gives (1.386 * 4.5 + 2) / 100, which is about 0.082.
                    float surfaceAlpha = p20.d(backgroundColor);
                    float tintAlpha = p20.d(tint);
                    float inverseTintAlpha = 1.0F - tintAlpha;
                    // Source-over alpha is aS * (1 - aT) + aT, so an opaque surface stays at 1.
                    // Each channel divides by it, and a zero alpha gives 0 instead of NaN.
                    float alpha = surfaceAlpha * inverseTintAlpha + tintAlpha;
                    float tintRed = p20.h(tint);
                    float surfaceRed = p20.h(backgroundColor);
                    float red = alpha == 0.0F ? 0.0F : (surfaceRed * surfaceAlpha * inverseTintAlpha + tintRed * tintAlpha) / alpha;
                    float tintGreen = p20.g(tint);
                    float surfaceGreen = p20.g(backgroundColor);
                    float green = alpha == 0.0F ? 0.0F : (surfaceGreen * surfaceAlpha * inverseTintAlpha + tintGreen * tintAlpha) / alpha;
                    float tintBlue = p20.e(tint);
                    float surfaceBlue = p20.e(backgroundColor);
                    backgroundColor = la4.j(red, green, alpha == 0.0F ? 0.0F : (surfaceBlue * surfaceAlpha * inverseTintAlpha + tintBlue * tintAlpha) / alpha, alpha, p20.f(backgroundColor));
                }
            } else {
                backgroundColor = color;
            }
            float shadowElevation = ((vn0) composer.j(z60.h)).I(0.0F);
            rd2 nRd = rd2.a;
            ud2 nUd;
            // Only a positive shadow elevation adds the shadow layer. Otherwise the plain modifier
            // is reused.
            if (shadowElevation > 0.0F) {
                long shadowColor = xf1.a;
                nUd = le0.v(nRd, shadowElevation, r34.b, shape, false, shadowColor, shadowColor);
            } else {
                nUd = nRd;
            }
            ud2 surfaceModifier = le0.w(mr1.h(modifier.c(nUd).c(nRd), backgroundColor, shape), shape, 518143);
            Object cachedSemantics = composer.M();
            ik4 empty = d60.a;
            // Created on first composition only and stored in the composer, so later passes reuse
            // the same instance.
            if (cachedSemantics == empty) {
                cachedSemantics = new ld3(2);
                composer.j0(cachedSemantics);
            }
            Function1 semantics = (Function1) cachedSemantics;
            AtomicInteger idCounter = ig3.a;
            ud2 semanticsModifier = surfaceModifier.c(new ng(semantics, false));
            Object cachedHandler = composer.M();
            // The handler is stored once in the same way, so the pointer input modifier keeps a
            // stable handler across recompositions.
            if (cachedHandler == empty) {
                cachedHandler = jl0.c;
                composer.j0(cachedHandler);
            }
            PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) cachedHandler;
            bv2 nBv2 = rw3.a;
            ud2 inputModifier = semanticsModifier.c(new qw3(unit, null, pointerInputEventHandler, 6));
            n82 measurePolicy = ut.d(bv0.t, true);
            int compositeKeyHash = g74.u(composer);
            os2 localMap = composer.l();
            ud2 materializedModifier = do4.a0(composer, inputModifier);
            b60.c.getClass();
            Function0 nodeFactory = a60.b;
            composer.d0();
            // While inserting, a new node comes from the factory. Otherwise the existing node is
            // reused.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            le0.O(composer, a60.e, measurePolicy);
            le0.O(composer, a60.d, localMap);
            vb setCompositeKeyHash = a60.f;
            // The key hash is written only on insert or when the stored value differs.
            if (composer.S || !mr1.g(composer.M(), compositeKeyHash)) {
                composer.j0(compositeKeyHash);
                composer.b(setCompositeKeyHash, compositeKeyHash);
            }
            le0.O(composer, a60.c, materializedModifier);
            Integer n6 = 0;
            content.invoke(composer, n6);
            // Closes the node opened by d0(); the two calls must stay paired.
            composer.q(true);
            return unit;
        }
        composer.U();
        return unit;
    }
}
