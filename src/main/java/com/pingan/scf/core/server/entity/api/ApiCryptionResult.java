package com.pingan.scf.core.server.entity.api;

import java.util.HashMap;

/**
 * An encrypted envelope, or the plain data of a reply.
 */
public class ApiCryptionResult extends HashMap<String, Object> {
}
