package com.alibaba.obravex.h5container;

public final class H5ContainerPlaceholder {
}
