package com.zennedor.lawyergiant.entity

import java.io.Serializable

class GroupEntity : Serializable {
}
