package br.ufsc.bridge.pec.model.cidadao;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring JustificativaNaoPossuiCpfDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class JustificativaNaoPossuiCpf {

	@Id
	private Long id;
}
