/*
 * Builds the version 2.0 collective-activity form transport from the CdsMapaAtividadeColetiva
 * stored under the given id. load copies the scalar fields and turns the listed professionals into
 * CBO/CNS rows through getProfissionais and monteProfissionalCbo. The responsible professional is
 * added as one more row. Participants become row items through buildParticipanteRowItem, which
 * decrypts their stored card numbers. Practices, target audiences and meeting topics are sent as
 * the ids of their type objects.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atividadecoletiva.V2000FichaAtividadeColetivaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atividadecoletiva.V2000ParticipanteRowItemTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atividadecoletiva.V2000ProfissionalCboRowItemTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPratica;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPublicoAlvo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTema;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTipo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtivColetPartic;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtividadeColetiva;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@TransportVersion(minimum = TransportVersionEnum.V1_2_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATIVIDADE_COLETIVA)
public class V200CdsAtividadeColetivaTransmissibleLoader implements TransmissibleLoader<V2000FichaAtividadeColetivaTransport> {

    @PersistenceContext
    private EntityManager em;

    @Override
    public V2000FichaAtividadeColetivaTransport load(Long id) throws Exception {
        // find returns null for an unknown id, and getLocalidadeOrigem then throws, so the id must
        // name an existing row.
        CdsMapaAtividadeColetiva entity = em.find(CdsMapaAtividadeColetiva.class, id);

        V2000FichaAtividadeColetivaTransport transport = new V2000FichaAtividadeColetivaTransport();

        Localidade localidadeOrigem = entity.getLocalidadeOrigem();
        if(localidadeOrigem != null) {
            transport.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
        }

        transport.setUuidFicha(entity.getUuid());

        // The tpCdsOrigem value is converted to Integer and stored in the transport's tbCdsOrigem
        // field.
        transport.setTbCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

        // The professional list is iterated without a null check, so the entity must return a
        // list, even an empty one.
        transport.setProfissionais(getProfissionais(entity.getProfissionais()));
        CdsProfissional responsavel = entity.getResponsavel();
        // CNS, CNES and INE of the responsible professional are set only when one exists.
        if(responsavel != null){
        	transport.setResponsavelCns(responsavel.getCns());
        	transport.setResponsavelCnesUnidade(responsavel.getCnes());
        	transport.setResponsavelNumIne(responsavel.getIne());
            // The responsible row is added after the listed professionals, so it comes last, and a
            // responsible who is also in the list appears twice.
            transport.getProfissionais().add(this.monteProfissionalCbo(responsavel));
        }

        // Numero de avaliacoes alteradas
        transport.setNumAvaliacoesAlteradas(entity.getNumAlteracoes());

        // Numero de participantes
        transport.setNumParticipantes(entity.getNumParticipantes());

        // Tipo de atividade
        CdsAtividadeColetivaTipo cdsAtividadeColetivaTipo = entity.getCdsAtividadeColetivaTipo();
        // Only the nested activity type id is sent, and only when a type is set.
        if(cdsAtividadeColetivaTipo != null) {
            transport.setAtividadeTipo(cdsAtividadeColetivaTipo.getTipoAtividadeColetiva().getId());
        }

        // Inep
        transport.setInep(entity.getInepEscola());

        // Data da Atividade Coletiva
        transport.setDtAtividadeColetiva(entity.getDtAtividadeColetiva());

        // Hora do Fim
        transport.setHoraFim(entity.getDtHoraFim());

        // Hora do Inicio
        transport.setHoraInicio(entity.getDtHoraInicio());

        // Local da atividade
        transport.setLocalAtividade(entity.getOutraLocalidade());

        // Participantes
        for (CdsMapaAtivColetPartic participante : entity.getParticipantes()) {
            // One row per participant, in the entity collection's order.
            transport.getParticipantes().add(this.buildParticipanteRowItem(participante));
        }

        // Praticas/Temas
        for (CdsAtivColetPratica pratica : entity.getCdsAtivColetPraticas()) {
            // Each practice contributes the id of its practice type; a null type there would
            // throw.
            transport.getPraticasTemasParaSaude().add(pratica.getTipoPratica().getId());
        }

        // Num Participantes programados
        transport.setNumParticipantesProgramados(entity.getNumParticipantesProgramados());

        // Publico alvo
        for (CdsAtivColetPublicoAlvo publico : entity.getCdsAtivColetPublicosAlvos()) {
            // Target audiences are sent as their type ids, in iteration order.
            transport.getPublicoAlvo().add(publico.getTipoPublicoAlvo().getId());
        }

        // Temas para reuniao
        for (CdsAtividadeColetivaTema tema : entity.getCdsAtividadeColetivaTemas()) {
            // Meeting topics are sent as their type ids, in iteration order.
            transport.getTemasParaReuniao().add(tema.getTipoTema().getId());
        }

        return transport;
    }

    /**
     * Returns a new ArrayList, empty for an empty input, that load then extends with the
     * responsible row.
     */
    private List<V2000ProfissionalCboRowItemTransport> getProfissionais(List<CdsProfissional> profissionais){
    	 List<V2000ProfissionalCboRowItemTransport> list = new ArrayList<V2000ProfissionalCboRowItemTransport>();
    	 for (CdsProfissional prof : profissionais) {
    		 list.add(this.monteProfissionalCbo(prof));
    	 }
    	 return list;
    }
    /**
     * Only the CBO 2002 code and the CNS are copied; the responsible's CNES and INE go to separate
     * transport fields instead.
     */
    private V2000ProfissionalCboRowItemTransport monteProfissionalCbo(CdsProfissional profissional) {
        V2000ProfissionalCboRowItemTransport item = new V2000ProfissionalCboRowItemTransport();
        item.setCodigoCbo2002(profissional.getCbo2002());
        item.setCns(profissional.getCns());
        return item;
    }

    /**
     * Copies the participant's flags and measures as they are, and its encrypted card number is
     * decrypted before it is set.
     */
    private V2000ParticipanteRowItemTransport buildParticipanteRowItem(CdsMapaAtivColetPartic participanteEntity) {
        V2000ParticipanteRowItemTransport participante = new V2000ParticipanteRowItemTransport();

        // Abandonou o grupo?
        participante.setAbandonouGrupo(participanteEntity.getStAbandonouGrupo());

        // Altura
        participante.setAltura(participanteEntity.getAltura());

        // Avaliacao Alterada
        participante.setAvaliacaoAlterada(participanteEntity.getStAvaliacaoAlterada());

        // Cessou o habito de fumar?
        participante.setCessouHabitoFumar(participanteEntity.getStCessouHabitoFumar());

        // Data Nascimento
        participante.setDataNascimento(participanteEntity.getDtNascimento());

        // CNS
        participante.setCns(SymmetricEncryptionUtils.getInstance().decrypt(participanteEntity.getNoCartaoSus()));

        // Peso
        participante.setPeso(participanteEntity.getPeso());

        return participante;
    }
}
