/*
 * Pairs a nullable command string with an untyped, nullable payload.
 */
package com.zennedor.lawyergiant.entity

class EventData(var cmd: String?, var data: Any?)
