// Stand-in for net.minecraft.world.level.material.Fluid (Minecraft 1.20.1): a fluid and the tags it is in.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;

    @SafeVarargs
    Fluid(TagKey<Fluid>... tags) {
        this.tags = Set.of(tags);
    }

    boolean isIn(TagKey<Fluid> tag) {
        return tags.contains(tag);
    }
}
