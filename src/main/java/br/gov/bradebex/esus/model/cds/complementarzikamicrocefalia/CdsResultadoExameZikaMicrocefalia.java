package br.gov.bradebex.esus.model.cds.complementarzikamicrocefalia;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the exam results of the ficha complementar zika / microcefalia, mirroring
 * FichaComplementarZikaMicrocefaliaResultadoExameDbEnum: the primary key is the enum's id. The rows come
 * from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsResultadoExameZikaMicrocefalia {

	@Id
	private Long id;

	@Transient
	public FichaComplementarZikaMicrocefaliaResultadoExameDbEnum getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum() {
		return FichaComplementarZikaMicrocefaliaResultadoExameDbEnum.getEnumById(this.id);
	}
}
