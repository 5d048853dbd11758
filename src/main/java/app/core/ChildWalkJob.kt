package app.core

import app.core.od1

class ChildWalkJob(
    private val rootNode: TreeNode,
    private val lister: TreeLister,
    private val preOrder: Boolean
) {
    suspend operator fun invoke(collector: od1) {
        // Every child walk shares this one stack, which starts out holding the root.
        val stack = TaskQueue<TreeNode>()
        stack.addLast(rootNode)
        
        // Only the root's direct children go to walkChild. The root itself is never passed to it.
        for (child in lister.list(rootNode)) {
            ColorSpaceConverter.walkChild(collector, lister, stack, child, preOrder, false)
        }
    }
}
