/*
 * Three request sources: API, PC and APP.
 */
package com.pingan.scf.core.server.entity.api;

public enum ApiRequestType {
    API, PC, APP
}
