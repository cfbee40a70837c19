package com.alibaba.obravex.h5container;

final class H5ContainerHolder {
    final static H5ContainerManager instance = new H5ContainerManager();
}
