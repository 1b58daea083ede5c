// Stand-in for com.mojang.datafixers.types.Type (DataFixerUpper): only named as the data-fixer type a BlockEntityType is built with.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
