// Stand-in for software.bernie.geckolib.cache.object.GeoBone (GeckoLib 4.x for Minecraft 1.20.1): a built bone with its rotation, pivot, cubes and child bones.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Stores only rotation, pivot and the child bone and cube lists; GeckoLib's GeoBone also carries
 * position, scale, visibility and change flags that this stub lacks.
 */
public class GeoBone {
    @Nullable
    private final GeoBone parent;
    private final String name;
    private final Boolean mirror;
    @Nullable
    private final Double inflate;
    private final Boolean dontRender;
    @Nullable
    private final Boolean reset;
    private final List<GeoCube> cubes = new ArrayList<>();
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX;
    private float rotY;
    private float rotZ;
    private float pivotX;
    private float pivotY;
    private float pivotZ;

    public GeoBone(@Nullable GeoBone parent, String name, Boolean mirror, @Nullable Double inflate, Boolean dontRender,
            @Nullable Boolean reset) {
        this.parent = parent;
        this.name = name;
        this.mirror = mirror;
        this.inflate = inflate;
        this.dontRender = dontRender;
        this.reset = reset;
    }

    @Nullable
    public GeoBone getParent() {
        return this.parent;
    }

    public String getName() {
        return this.name;
    }

    /** Rotation in radians. */
    public void updateRotation(float x, float y, float z) {
        // Only stores the angles; GeckoLib's version sets them through setters that also mark the
        // rotation as changed.
        this.rotX = x;
        this.rotY = y;
        this.rotZ = z;
    }

    public float getRotX() {
        return this.rotX;
    }

    public float getRotY() {
        return this.rotY;
    }

    public float getRotZ() {
        return this.rotZ;
    }

    /** Pivot in pixels. */
    public void updatePivot(float x, float y, float z) {
        this.pivotX = x;
        this.pivotY = y;
        this.pivotZ = z;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getPivotZ() {
        return this.pivotZ;
    }

    /** Mutable: the model factory adds the bone's cubes here. */
    public List<GeoCube> getCubes() {
        return this.cubes;
    }

    /** Mutable: the model factory adds the child bones here. */
    public List<GeoBone> getChildBones() {
        return this.children;
    }

    @Override
    public String toString() {
        return "GeoBone[" + this.name + ", " + this.cubes.size() + " cubes, " + this.children.size() + " children]";
    }
}
