// Stand-in for Cloud Firestore (a server, not served by any registry here): a small in-memory
// document store with only the members that the app calls. It starts empty; documents are put
// with DocumentReference.set. A query lists a collection's documents in the order of their ids.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap

class FirebaseFirestore private constructor() {
    /** Collection path ("Courses", "Courses/<id>/tutorials") -> document id -> fields. */
    internal val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()

    /**
     * Any path is accepted here. Firestore throws IllegalArgumentException for a collection path
     * with an even number of segments.
     */
    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(firestore, this, documentPath)

    fun get(): Task<QuerySnapshot> {
        val documents = firestore.collections[path].orEmpty().map { (id, data) -> DocumentSnapshot(id, data) }
        return Tasks.forResult(QuerySnapshot(documents))
    }
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val parent: CollectionReference,
    val id: String
) {
    fun collection(collectionPath: String) = CollectionReference(firestore, "${parent.path}/$id/$collectionPath")

    fun get(): Task<DocumentSnapshot> =
        Tasks.forResult(DocumentSnapshot(id, firestore.collections[parent.path]?.get(id)))

    /** Replaces the document's fields with a copy of data. */
    fun set(data: Map<String, Any?>): Task<Void> {
        firestore.collections.getOrPut(parent.path) { TreeMap() }[id] = HashMap(data)
        return Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun getString(field: String) = data?.get(field) as String?
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    val isEmpty get() = documents.isEmpty()

    override fun iterator() = documents.iterator()
}
