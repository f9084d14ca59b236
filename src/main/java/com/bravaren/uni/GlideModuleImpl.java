package com.bravaren.uni;

import U0.f;

public final class GlideModuleImpl extends f {
}
