/*
 * Implements a Compose graphics layer on top of a platform RenderNode. record captures draw
 * instructions into the node, and draw replays them on a display-list canvas. Layer size and
 * outline size are packed longs, and the larger of the two dimensions sets the size of the
 * recording canvas. setPosition moves the node and, in the center-pivot mode turned on by
 * setPivotOffset, recenters the pivot when the size changes. Alpha, scale, camera distance, shadow
 * colours and the compositing strategy are mirrored in fields so their getters avoid querying the
 * node. The first instance in the process writes every node property back once, guarded by a
 * shared AtomicBoolean.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import androidx.compose.ui.platform.AndroidComposeView
import java.util.concurrent.atomic.AtomicBoolean

class RenderNodeLayer(
    ownerView: AndroidComposeView,
    private val canvasHolder: SharedState,
    private val drawScope: DrawScopeHolder,
) : GraphicsLayerBackend {
    /**
     * This matrix is allocated on the first calculateMatrix call and then reused. Each call
     * overwrites it, so a caller that keeps the result across calls must copy it.
     */
    private var modifierMatrix: Matrix? = null

    // True while the pivot follows the center of the layer.
    private var usesCenterPivot = false

    /**
     * These mirror the node's clip flags so resetClipping only touches the node when a flag is
     * set.
     */
    private var clipToBounds = false
    private var clipToOutline = false

    /**
     * Each layer owns one node, named "Compose" and tied to the owner view.
     */
    private val renderNode = RenderNode.create("Compose", ownerView)

    // Sizes are packed: width in the high 32 bits, height in the low 32 bits.
    private var size = 0L
    /**
     * Packed like size. setOutline stores it, and only record reads it, to enlarge the recording
     * canvas.
     */
    private var outlineSize = 0L

    /**
     * This block runs before the fields declared below it are initialized, so nothing it calls may
     * read mCompositingStrategy, currentAlpha or the other later fields. applyCompositingStrategy
     * touches only renderNode.
     */
    init {
        // getAndSet makes the check and the clear a single atomic step, so the write-back pass
        // runs once per process even if layers are built on several threads at once.
        if (isFirstInstance.getAndSet(false)) {
            // The first instance writes every property back once.
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            if (Build.VERSION.SDK_INT >= 28) {
                RenderNodeApi29.setAmbientShadowColor(renderNode, RenderNodeApi29.getAmbientShadowColor(renderNode))
                RenderNodeApi29.setSpotShadowColor(renderNode, RenderNodeApi29.getSpotShadowColor(renderNode))
            }
            RenderNodeHelper.discardDisplayList(renderNode)
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Every instance starts unclipped with strategy 0, which matches the initial
        // mCompositingStrategy value.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(0)
    }

    /**
     * Holds the last strategy passed to setCompositingStrategy. It is returned as is, even when a
     * different strategy was applied to the node.
     */
    private var mCompositingStrategy = 0

    /**
     * Fixed at 3, so setCompositingStrategy's blend-mode test never forces the offscreen layer.
     */
    private val layerBlendMode = 3

    private var currentAlpha = 1.0f
    private var currentScaleX = 1.0f
    private var currentScaleY = 1.0f

    /**
     * Shadow colours are kept as packed colour longs and converted to ARGB only when sent to the
     * node.
     */
    private var ambientColor = ShadowDefaults.DEFAULT_COLOR
    private var spotColor = ambientColor

    /**
     * getCameraDistance returns this value. setCameraDistance sends the negated value to the node,
     * so this field and the node hold opposite signs.
     */
    private var currentCameraDistance = 8.0f

    /**
     * Below API 28 the call changes nothing, so getSpotShadowColor keeps returning the previous
     * colour.
     */
    override fun setSpotShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            spotColor = color
            RenderNodeApi29.setSpotShadowColor(renderNode, ColorConversions.toArgb(color))
        }
    }

    override fun calculateMatrix(): Matrix {
        val matrix = modifierMatrix ?: Matrix().also { modifierMatrix = it }
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun getTranslationX(): Float {
        return 0.0f
    }

    override fun getTranslationY(): Float {
        return 0.0f
    }

    /**
     * The cast requires a hardware display-list canvas; any other canvas type throws
     * ClassCastException.
     */
    override fun draw(canvas: DrawCanvas) {
        (NativeCanvasAccess.nativeCanvas(canvas) as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun getScaleY(): Float {
        return currentScaleY
    }

    override fun getShadowElevation(): Float {
        return 0.0f
    }

    override fun getBlendMode(): Int {
        return layerBlendMode
    }

    /**
     * An unspecified offset puts the pivot at the center of the current size: a 200x100 size gives
     * pivot (100, 50). It also keeps the pivot centered on later resizes through setPosition.
     */
    override fun setPivotOffset(offset: Long) {
        if (OffsetChecks.isUnspecified(offset)) {
            usesCenterPivot = true
            renderNode.setPivotX((size shr 32).toInt() / 2.0f)
            renderNode.setPivotY((size and 0xffffffffL).toInt() / 2.0f)
            return
        }
        usesCenterPivot = false
        renderNode.setPivotX(OffsetValues.x(offset))
        renderNode.setPivotY(OffsetValues.y(offset))
    }

    override fun getAmbientShadowColor(): Long {
        return ambientColor
    }

    /**
     * setOutline and clearClip call this. Each flag is cleared only if it is set, which skips
     * redundant node calls.
     */
    fun resetClipping() {
        if (clipToBounds) {
            clipToBounds = false
            renderNode.setClipToBounds(false)
        }
        if (clipToOutline) {
            clipToOutline = false
            renderNode.setClipToOutline(false)
        }
    }

    /**
     * Strategy 1 renders into an offscreen hardware layer, and 2 draws directly with overlapping
     * rendering off. Any other value draws directly with overlapping rendering on. The layer paint
     * is cleared in every case.
     */
    fun applyCompositingStrategy(strategy: Int) {
        // Layer type 2 is a hardware layer, 0 is no layer.
        if (strategy == 1) {
            renderNode.setLayerType(2)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(true)
            return
        }
        if (strategy == 2) {
            renderNode.setLayerType(0)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(false)
            return
        }
        renderNode.setLayerType(0)
        renderNode.setLayerPaint(null)
        renderNode.setHasOverlappingRendering(true)
    }

    override fun getAlpha(): Float {
        return currentAlpha
    }

    override fun resetRotationX() {
        renderNode.setRotationX(0.0f)
    }

    override fun resetTranslationY() {
        renderNode.setTranslationY(0.0f)
    }

    override fun resetRotationY() {
        renderNode.setRotationY(0.0f)
    }

    /**
     * The resets keep the mirrored fields in step with the node so that getAlpha, getScaleX and
     * getScaleY stay accurate.
     */
    override fun resetAlpha() {
        currentAlpha = 1.0f
        renderNode.setAlpha(1.0f)
    }

    override fun discardDisplayList() {
        RenderNodeHelper.discardDisplayList(renderNode)
    }

    override fun resetTranslationX() {
        renderNode.setTranslationX(0.0f)
    }

    override fun resetRotationZ() {
        renderNode.setRotation(0.0f)
    }

    override fun resetScaleX() {
        currentScaleX = 1.0f
        renderNode.setScaleX(1.0f)
    }

    override fun setCameraDistance(distance: Float) {
        currentCameraDistance = distance
        renderNode.setCameraDistance(-distance)
    }

    override fun isValid(): Boolean {
        return renderNode.isValid()
    }

    override fun resetScaleY() {
        currentScaleY = 1.0f
        renderNode.setScaleY(1.0f)
    }

    override fun getScaleX(): Float {
        return currentScaleX
    }

    override fun getRotationX(): Float {
        return 0.0f
    }

    override fun record(
        density: DensityInfo,
        layoutDirection: Direction,
        layer: LayerHandle,
        block: (DrawScopeHolder) -> Unit,
    ) {
        // The recording canvas covers the larger of the layer and outline sizes in each dimension:
        // a 100x50 layer with a 120x40 outline records on 120x50.
        val canvas = renderNode.start(
            maxOf((size shr 32).toInt(), (outlineSize shr 32).toInt()),
            maxOf((size and 0xffffffffL).toInt(), (outlineSize and 0xffffffffL).toInt()),
        )
        // The outer finally always ends recording on the node, even when drawing throws.
        try {
            // The shared canvas holder is pointed at the node's recording canvas. The draw
            // context's density, direction, canvas, size and layer are saved, so the block draws
            // into this layer and the caller's context comes back afterwards.
            val canvasState = canvasHolder.stateHolder
            val previousCanvas = canvasState.canvas
            canvasState.canvas = canvas
            val scope = drawScope
            val context = scope.drawContext
            val layerSize = SizeConversions.toSize(size)
            val params = (context.owner as DrawScopeHolder).drawParams
            val previousDensity = params.density
            val previousLayoutDirection = params.layoutDirection
            val previousDrawCanvas = context.getCanvas()
            val previousSize = (context.owner as DrawScopeHolder).drawParams.size
            val previousLayer = context.graphicsLayer as LayerHandle?
            context.setDensity(density)
            context.setLayoutDirection(layoutDirection)
            context.setCanvas(canvasState)
            context.setSize(layerSize)
            context.graphicsLayer = layer
            // save here and the restore in the finally bracket the block, so any transforms or
            // clips it leaves open are discarded before the context is restored.
            canvasState.save()
            try {
                block(scope)
            } finally {
                canvasState.restore()
                context.setDensity(previousDensity)
                context.setLayoutDirection(previousLayoutDirection)
                context.setCanvas(previousDrawCanvas)
                context.setSize(previousSize)
                context.graphicsLayer = previousLayer
            }
            canvasState.canvas = previousCanvas
        } finally {
            renderNode.end(canvas)
        }
    }

    override fun getSpotShadowColor(): Long {
        return spotColor
    }

    override fun setAmbientShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            ambientColor = color
            RenderNodeApi29.setAmbientShadowColor(renderNode, ColorConversions.toArgb(color))
        }
    }

    /**
     * Storing outlineSize here widens the canvas of the next record call. The clipping flags are
     * reset with every new outline.
     */
    override fun setOutline(outline: Outline?, outlineSize: Long) {
        this.outlineSize = outlineSize
        renderNode.setOutline(outline)
        resetClipping()
    }

    override fun getCameraDistance(): Float {
        return currentCameraDistance
    }

    override fun clearClip() {
        resetClipping()
    }

    /**
     * The size is packed with width in the high bits and height in the low bits. For example, x=10
     * and y=20 with width 200 and height 100 give bounds (10, 20, 210, 120).
     */
    override fun setPosition(x: Int, size: Long, y: Int) {
        val width = (size shr 32).toInt()
        val height = (0xffffffffL and size).toInt()
        renderNode.setLeftTopRightBottom(x, y, x + width, y + height)
        // The pivot is recentered only when the size actually changes and center-pivot mode is on;
        // an explicit pivot from setPivotOffset is kept.
        if (!PackedSize.equal(this.size, size)) {
            if (usesCenterPivot) {
                renderNode.setPivotX(width / 2.0f)
                renderNode.setPivotY(height / 2.0f)
            }
            this.size = size
        }
    }

    override fun resetShadowElevation() {
        renderNode.setElevation(0.0f)
    }

    override fun getRotationY(): Float {
        return 0.0f
    }

    override fun getCompositingStrategy(): Int {
        return mCompositingStrategy
    }

    override fun getRotationZ(): Float {
        return 0.0f
    }

    /**
     * The requested value is stored even when a different one is applied. With layerBlendMode
     * fixed at 3, the result is the same as calling applyCompositingStrategy(strategy).
     */
    override fun setCompositingStrategy(strategy: Int) {
        mCompositingStrategy = strategy
        if (strategy == 1 || layerBlendMode != 3) {
            applyCompositingStrategy(1)
            return
        }
        applyCompositingStrategy(strategy)
    }

    companion object {
        /**
         * This flag is shared by all instances in the process; only the first constructor to flip
         * it runs the write-back pass.
         */
        val isFirstInstance = AtomicBoolean(true)
    }
}
